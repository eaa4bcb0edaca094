/*
 * Connects each view field of a GameWithPicAdapter row holder to its view in the inflated row
 * layout, and clears those fields again later. The constructor does all the lookups at once, and
 * unbind releases them. Both run on the UI thread, and unbind may be called only once per binding.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

@UiThread
public class GameWithPicAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GameWithPicAdapter.ItemHolder target;

  @UiThread
  public GameWithPicAdapter$ItemHolder_ViewBinding(GameWithPicAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name is used in the failure message if the id is absent or the type differs.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvAppSize = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tvAppSize'", TextView.class);
    target.tvAppSort = Utils.findRequiredViewAsType(source, R.id.tv_app_sort, "field 'tvAppSort'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWithPicAdapter.ItemHolder target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.llScreen = null;
    target.btnDownload = null;
    target.tvDownloadCount = null;
    target.tvAppSize = null;
    target.tvAppSort = null;
    target.tvCompany = null;
  }
}
