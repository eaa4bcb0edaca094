/*
 * Fills the seven view fields of a GiftAdapter row holder from the inflated gift row, and clears
 * them again on unbind. The lookups happen once, in the constructor, on the UI thread, and unbind
 * is allowed once per binding.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

@UiThread
public class GiftAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GiftAdapter.ItemHolder target;

  @UiThread
  public GiftAdapter$ItemHolder_ViewBinding(GiftAdapter.ItemHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // The field tvDate is bound to the end-date id, so the names differ here. Every other field
    // matches its id.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvDate'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btnReceive'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAdapter.ItemHolder target = this.target;
    // Because target is nulled right after this check, calling unbind twice throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvDate = null;
    target.tvSurplus = null;
    target.btnReceive = null;
    target.progressBar = null;
  }
}
