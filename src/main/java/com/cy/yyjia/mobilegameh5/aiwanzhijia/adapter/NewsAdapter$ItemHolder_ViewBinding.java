/*
 * Connects a NewsAdapter.ItemHolder to the nested RecyclerView in its row and releases it again.
 * The lookup throws if the recyclerView id is absent or not a RecyclerView. unbind clears the
 * field and the stored target, so calling unbind twice throws IllegalStateException.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class NewsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ItemHolder target;

  @UiThread
  public NewsAdapter$ItemHolder_ViewBinding(NewsAdapter.ItemHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
