/*
 * Bottom sheet dialog offering five share targets and a cancel row. The constructor styles the
 * window as a full-width panel with a transparent background, pinned to the bottom of the screen.
 * It then binds each row id to one share platform. share only stores the web content and the
 * callback. A row click dismisses the dialog and sends that stored content to the chosen platform,
 * so share must be called before any row is tapped.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 底部分享面板: 微信 / 朋友圈 / QQ / QQ空间 / 微博
 */
public class ShareGameDialog extends Dialog {
    private final Activity activity;
    private UMWeb web;
    private UMShareListener listener;

    public ShareGameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_game);
        Window window = getWindow();
        // A transparent window background lets the layout draw its own background in place of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bind(R.id.tv_share_wechat, SHARE_MEDIA.WEIXIN);
        bind(R.id.tv_share_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
        bind(R.id.tv_share_qq, SHARE_MEDIA.QQ);
        bind(R.id.tv_share_qzone, SHARE_MEDIA.QZONE);
        bind(R.id.tv_share_sina, SHARE_MEDIA.SINA);
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bind(int id, final SHARE_MEDIA media) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The fields are read at click time, so a later share call changes what an
                // already-open panel sends.
                new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
            }
        });
    }

    public void share(UMWeb web, UMShareListener listener) {
        this.web = web;
        this.listener = listener;
    }
}
