/*
 * Connects a HeadHolder to its banner and gallery views by looking each one up by id in the row
 * view, and drops both references again on unbind, which may run only once per binding.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class H5GameAdapter$HeadHolder_ViewBinding implements Unbinder {
    private H5GameAdapter.HeadHolder target;

    @UiThread
    public H5GameAdapter$HeadHolder_ViewBinding(H5GameAdapter.HeadHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, so the
        // header layout must contain both views with these types.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'banner\'", ConvenientBanner.class);
        target.gallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field \'gallery\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        H5GameAdapter.HeadHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.gallery = null;
    }
}
