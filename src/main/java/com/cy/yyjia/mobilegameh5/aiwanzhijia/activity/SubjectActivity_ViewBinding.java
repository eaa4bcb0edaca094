/*
 * Fills SubjectActivity's list, refresh, title and empty-state fields from the view tree and sends
 * taps on iv_left to click() through a debounced listener. Only ivLeftView is kept here, because
 * iv_left has no activity field. unbind clears those fields and the listener, and the target null
 * check makes any second call throw.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the subject list's views and sends clicks on iv_left to click(); unbind undoes both.
 */
public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  private View ivLeftView;

  public SubjectActivity_ViewBinding(SubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws at construction with the field named in the
   * message; target is final so the listener can capture it.
   */
  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // RefreshLayout is an interface; the cast checks the view implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // SubjectActivity.click receives the tapped view, which here is always iv_left.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before this.target is cleared, since that field doubles as the cleared
    // flag.
    SubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.emptyLayout = null;

    // Removing the listener stops the view from holding on to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
