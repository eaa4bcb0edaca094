/*
 * Binds the seven views of one game row into the fields of a GameAdapter ItemHolder, and releases
 * them later. The constructor fills each field from the row view by its id, and unbind sets each
 * field back to null so the holder no longer refers to the views.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class GameAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GameAdapter.ItemHolder target;

  public GameAdapter$ItemHolder_ViewBinding(GameAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has a different type, and the
    // string names the field in that error. A layout missing any of these ids therefore cannot
    // build a holder.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvAppSize = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tvAppSize'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAppSort = Utils.findRequiredViewAsType(source, R.id.tv_app_sort, "field 'tvAppSort'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
  }

  @Override
  public void unbind() {
    GameAdapter.ItemHolder target = this.target;
    // Target is cleared before the fields, so unbind works only once. A second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvDownloadCount = null;
    target.tvAppSize = null;
    target.tvCompany = null;
    target.tvAppSort = null;
    target.btnDownload = null;
  }
}
