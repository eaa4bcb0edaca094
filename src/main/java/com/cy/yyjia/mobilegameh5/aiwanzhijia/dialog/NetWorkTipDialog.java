/*
 * A dialog with no title whose two buttons report the user's choice to an OnSelectClickListener.
 * The cancel button calls cancel() and the confirm button calls sure(), each after dismissing the
 * dialog. Closing it any other way, such as with the back key, calls neither method.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

/**
 * 移动网络下载提示: 继续下载 / 取消
 */
public class NetWorkTipDialog extends Dialog {

    /**
     * The listener passed to the constructor must not be null, or the first button tap throws a
     * NullPointerException.
     */
    public interface OnSelectClickListener {
        void sure();

        void cancel();
    }

    public NetWorkTipDialog(Activity activity, final OnSelectClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_network_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.btn_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the listener runs, so
                // the listener can open another dialog or go on with its work.
                dismiss();
                listener.cancel();
            }
        });
        findViewById(R.id.btn_tip_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.sure();
            }
        });
    }
}
