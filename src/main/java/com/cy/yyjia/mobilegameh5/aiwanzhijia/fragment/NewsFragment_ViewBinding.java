/*
 * Connects NewsFragment's four view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.slidtab = Utils.findRequiredViewAsType(source, R.id.new_slide, "field 'slidtab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.new_vp, "field 'vp'", ViewPager.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.slidtab = null;
    target.vp = null;
    target.imageView = null;
  }
}
