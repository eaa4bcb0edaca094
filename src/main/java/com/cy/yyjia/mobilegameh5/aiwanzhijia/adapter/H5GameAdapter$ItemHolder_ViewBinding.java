/*
 * Connects an ItemHolder to its download button, found by id in the row view, and clears that
 * reference on unbind.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class H5GameAdapter$ItemHolder_ViewBinding implements Unbinder {
    private H5GameAdapter.ItemHolder target;

    @UiThread
    public H5GameAdapter$ItemHolder_ViewBinding(H5GameAdapter.ItemHolder target, View source) {
        this.target = target;

        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field \'btnDownload\'", Button.class);
    }

    @Override
    public void unbind() {
        H5GameAdapter.ItemHolder target = this.target;
        // Because target is cleared before the field is, a second unbind finds null here and
        // throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDownload = null;
    }
}
