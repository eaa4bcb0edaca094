/*
 * Connects MobileGameFragment to its layout. It finds the list, both refresh layouts, the empty
 * layout, the two images and the keyword box by id and stores them in the fragment, then routes
 * taps on iv_right to click. unbind reverses this once and throws if called again.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MobileGameFragment_ViewBinding implements Unbinder {
  private MobileGameFragment target;

  private View view2131231022;

  public MobileGameFragment_ViewBinding(final MobileGameFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivAvatar'", ImageView.class);
    target.edtKeyword = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'edtKeyword'", EditText.class);
    // iv_right is both stored in ivRight and given the click listener, so one lookup serves both.
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileGameFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.swipeRefreshLayout = null;
    target.emptyLayout = null;
    target.ivAvatar = null;
    target.edtKeyword = null;
    target.ivRight = null;

    // The listener is taken off the stored view so it stops calling the fragment after unbind.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
