/*
 * Wires a GameDetailActivity to a view tree. The constructor looks up each required view by id and
 * stores it in the activity's fields. For the four clickable views it also keeps its own reference
 * and installs a listener that forwards to target.click. unbind reverses all of this in one pass,
 * nulling the activity's fields and removing the listeners. It can run only once: it clears target
 * first, so a second call throws.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the game detail screen's views to its fields and sends clicks on iv_back, tv_download,
 * iv_share and iv_collection to click(); unbind undoes both.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private GameDetailActivity target;

  /**
   * This field and the three after it keep the clickable views so unbind can still remove their
   * listeners after the activity's fields are nulled; ivShareView is the only reference held to
   * its view.
   */
  private View ivBackView;

  private View tvDownloadView;

  private View ivCollectionView;

  private View ivShareView;

  /**
   * Searches from the window's decor view, so it must be called after the activity's content view
   * is set, or the lookups fail.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing, and each typed lookup throws if the view is of
   * another class; the description string names the field and method in that message. target is
   * final because the anonymous listeners capture it.
   */
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first so the same instance can be cast into ivBack and also kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops repeat taps until the main thread runs again, so a fast double tap fires
    // click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click(), so the activity must tell the views apart by
        // the View passed in, for example by its id.
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'click'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'click'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // A plain View field needs no cast.
    target.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
    // iv_share has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'click'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the fields below can still be cleared
    // through it.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvScore = null;
    target.tvDownloadCount = null;
    target.tvDownload = null;
    target.ivBg = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.ivCollection = null;
    target.tvSize = null;
    target.separateLine = null;

    // Each listener captures target, so leaving them set would keep the activity reachable from
    // its views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;

    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
