/*
 * Connects the eight view fields of a MyGiftAdapter.ItemHolder to views found by id in the row
 * root, with no click handlers. Each lookup fails if the id is missing or the view has another
 * type. unbind works only once: it nulls the target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class MyGiftAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyGiftAdapter.ItemHolder target;

  @UiThread
  public MyGiftAdapter$ItemHolder_ViewBinding(MyGiftAdapter.ItemHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvClip = Utils.findRequiredViewAsType(source, R.id.tv_clip, "field 'tvClip'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.dataTodata = Utils.findRequiredViewAsType(source, R.id.data_to_data, "field 'dataTodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftAdapter.ItemHolder target = this.target;
    // Stops a second unbind, since the holder's fields would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvEndDate = null;
    target.tvCode = null;
    target.tvClip = null;
    target.tvStartDate = null;
    target.dataTodata = null;
  }
}
