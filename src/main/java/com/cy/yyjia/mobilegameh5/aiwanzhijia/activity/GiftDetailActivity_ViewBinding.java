/*
 * Binds GiftDetailActivity's view fields to views found under a source view, and sends clicks on
 * the receive button and the back icon to the activity's click method. The one-argument
 * constructor uses the activity window's decor view as the source. unbind undoes the constructor's
 * work: it clears every bound field, detaches both click listeners and drops the target, so a
 * second call throws.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View tvReceiveView;

  private View ivLeftView;

  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw; the text names the field and method so the error
    // points to them.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'click'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled, so
    // one press sends a single click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each required lookup also casts to the field's type, and it throws if the view is absent or
    // of another type.
    target.tvInstr = Utils.findRequiredViewAsType(source, R.id.tv_gift_instr, "field 'tvInstr'", TextView.class);
    target.tvGiftUsage = Utils.findRequiredViewAsType(source, R.id.tv_gift_useage, "field 'tvGiftUsage'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_gift_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_gift_end_date, "field 'tvEndDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_catagory_name, "field 'tvGameName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gift_detail_recycle, "field 'recyclerView'", RecyclerView.class);
    target.relateGift = Utils.findRequiredViewAsType(source, R.id.relate_gift, "field 'relateGift'", RelativeLayout.class);
    target.dataToData = Utils.findRequiredViewAsType(source, R.id.data_to_data, "field 'dataToData'", TextView.class);
    target.aboveRecycle = Utils.findRequiredViewAsType(source, R.id.above_recycle, "field 'aboveRecycle'", TextView.class);
    // The back icon has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // Target is cleared first, so a repeated unbind reaches this check and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceive = null;
    target.tvInstr = null;
    target.tvGiftUsage = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvName = null;
    target.tvGameName = null;
    target.ivIcon = null;
    target.progressBar = null;
    target.tvPercent = null;
    target.ivBg = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.relateGift = null;
    target.dataToData = null;
    target.aboveRecycle = null;

    // Listeners are detached so the views no longer hold the activity through their click
    // callbacks.
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
