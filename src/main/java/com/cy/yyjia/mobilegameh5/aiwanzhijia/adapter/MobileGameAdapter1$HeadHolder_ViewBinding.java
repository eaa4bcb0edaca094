/*
 * Connects a HeadHolder to the views in its row: the banner and topic-list fields are looked up by
 * id in the given root view. Clicks on five entry views are sent to the holder's click method
 * through debouncing listeners. Each clickable view is kept in its own field so unbind can detach
 * its listener later. unbind works only once: it nulls the target first, so a second call throws
 * IllegalStateException, and then it clears the holder's fields and each listener.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class MobileGameAdapter1$HeadHolder_ViewBinding implements Unbinder {
  private MobileGameAdapter1.HeadHolder target;

  private View view7f080152;

  private View view7f08014f;

  private View view7f08015a;

  private View view7f08014e;

  private View view7f080149;

  @UiThread
  public MobileGameAdapter1$HeadHolder_ViewBinding(MobileGameAdapter1.HeadHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ll_topic_module, "field 'recyclerView'", RecyclerView.class);
    // One local variable is reused for each clickable view; the value is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'click'");
    view7f080152 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens one screen; doClick is
    // only the forwarding step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_server, "method 'click'");
    view7f08014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_special_topic, "method 'click'");
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'click'");
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift, "method 'click'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileGameAdapter1.HeadHolder target = this.target;
    // Guards against a double unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;

    // Removing the listeners matters because each anonymous listener captures target; without this
    // the views would keep the holder reachable.
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f08014f.setOnClickListener(null);
    view7f08014f = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
  }
}
