/*
 * Shows a gift code in a dialog with no title and a transparent window background. Tapping the
 * copy button puts the code on the system clipboard as plain text, shows a short toast and closes
 * the dialog. Everything is set up in the constructor, so the caller only needs to call show.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;

/**
 * 礼包领取成功: 显示礼包码, 可复制
 */
public class GiftCodeDialog extends Dialog {

    public GiftCodeDialog(final Activity activity, final String code) {
        super(activity);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gift_code);
        // The transparent window background leaves only the layout's own background visible
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvCode = findViewById(R.id.tv_code);
        tvCode.setText(code);
        findViewById(R.id.btn_copy_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Label" only describes the clip; the text that gets pasted is code.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", code));
                ToastUtils.showShortToast(activity, "复制成功");
                dismiss();
            }
        });
    }
}
