/*
 * Connects MobileGameFragment5144 to its inflated layout. The constructor finds each view by id
 * and stores it in the fragment's fields, then routes taps on six views to the fragment's click
 * method. The six clickable views are kept so unbind can take their listeners off. unbind then
 * nulls the fragment's fields and can run only once.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MobileGameFragment5144_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings are already gone.
   */
  private MobileGameFragment5144 target;

  /**
   * This field and the five like it below each hold a clickable view, so unbind can detach the
   * listener set on it.
   */
  private View view2131231022;

  private View view2131231058;

  private View view2131231055;

  private View view2131231066;

  private View view2131231054;

  private View view2131231049;

  public MobileGameFragment5144_ViewBinding(final MobileGameFragment5144 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'edtKeyword'", EditText.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.slidtab = Utils.findRequiredViewAsType(source, R.id.slidtab, "field 'slidtab'", SlidingTabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
    // The description passed names the method, so a missing clickable view is reported against
    // click rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'click'");
    view2131231022 = view;
    // DebouncingOnClickListener forwards to doClick but ignores taps that arrive in quick
    // succession. All six listeners call the same click method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'click'");
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_server, "method 'click'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_special_topic, "method 'click'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'click'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift, "method 'click'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileGameFragment5144 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.edtKeyword = null;
    target.banner = null;
    target.slidtab = null;
    target.appBarLayout = null;
    target.vp = null;
    target.emptyView = null;

    // Listeners are removed so these views no longer call into the fragment.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
  }
}
