/*
 * Binds a SettingActivity's layout views to the activity's fields and sends clicks on seven views
 * to its single click method, and unbind undoes both. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each id under the given root, requiring every
 * view to be present and of the expected type. Each clickable view is also kept in a field of this
 * class so that unbind can detach its listener. A binding can be cleared only once.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.ItemMenuView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings have
   * already been released.
   */
  private SettingActivity target;

  /**
   * These hold the clickable views only so unbind can remove their listeners; the last four have
   * no matching field on the activity.
   */
  private View tvExitView;
  private View imvCheckUpdateView;
  private View imvClearCacheView;
  private View ivLeftView;
  private View imvAboutUsView;
  private View imvServiceAgreementView;
  private View imvPrivacyPolicyView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the whole window, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'click'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    // Every listener forwards the clicked view to target.click, so click has to tell the seven
    // sources apart by view id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_check_update, "field 'imvCheckUpdate' and method 'click'");
    target.imvCheckUpdate = Utils.castView(view, R.id.imv_check_update, "field 'imvCheckUpdate'", ItemMenuView.class);
    imvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_clear_cache, "field 'imvClearCache' and method 'click'");
    target.imvClearCache = Utils.castView(view, R.id.imv_clear_cache, "field 'imvClearCache'", ItemMenuView.class);
    imvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.swNetTip = Utils.findRequiredViewAsType(source, R.id.sw_net_tip, "field 'swNetTip'", Switch.class);
    target.swClearApk = Utils.findRequiredViewAsType(source, R.id.sw_clear_apk, "field 'swClearApk'", Switch.class);
    // The back arrow and the three items after it have a click handler but no activity field, so
    // only the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_about_us, "method 'click'");
    imvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_service_agreement, "method 'click'");
    imvServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_privacy_policy, "method 'click'");
    imvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvExit = null;
    target.imvCheckUpdate = null;
    target.imvClearCache = null;
    target.swNetTip = null;
    target.swClearApk = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity through target.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    imvCheckUpdateView.setOnClickListener(null);
    imvCheckUpdateView = null;
    imvClearCacheView.setOnClickListener(null);
    imvClearCacheView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    imvAboutUsView.setOnClickListener(null);
    imvAboutUsView = null;
    imvServiceAgreementView.setOnClickListener(null);
    imvServiceAgreementView = null;
    imvPrivacyPolicyView.setOnClickListener(null);
    imvPrivacyPolicyView = null;
  }
}
