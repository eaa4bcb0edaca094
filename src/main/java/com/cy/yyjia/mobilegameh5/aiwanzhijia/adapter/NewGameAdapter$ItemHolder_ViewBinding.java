/*
 * Connects a NewGameAdapter.ItemHolder to the views of its row and later releases them. The
 * constructor looks up each id inside source and stores the typed view in the matching holder
 * field. Utils.findRequiredViewAsType fails with an exception if an id is absent or its view has
 * another type, so the row layout must contain all nine ids. unbind nulls every field and the
 * stored target, so a second unbind throws IllegalStateException.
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

public class NewGameAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to reject a repeated call.
   */
  private NewGameAdapter.ItemHolder target;

  @UiThread
  public NewGameAdapter$ItemHolder_ViewBinding(NewGameAdapter.ItemHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvAppSize = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tvAppSize'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAppSort = Utils.findRequiredViewAsType(source, R.id.tv_app_sort, "field 'tvAppSort'", TextView.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGameAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.btnDownload = null;
    target.llScreen = null;
    target.tvName = null;
    target.tvDownloadCount = null;
    target.tvAppSize = null;
    target.tvCompany = null;
    target.tvAppSort = null;
    target.picView = null;
  }
}
