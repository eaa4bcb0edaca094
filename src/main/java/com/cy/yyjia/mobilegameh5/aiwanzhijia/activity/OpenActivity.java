/*
 * Builds two OpenFragment pages, upcoming and already started, for either test or server openings.
 * The choice comes from the "open_sort" extra, which also picks the title and tab labels. A
 * SlidingTabLayout with equal-width tabs drives the ViewPager.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.OpenFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 开服/开测："open_sort"为"test"时显示开测，否则开服；两个tab分别是即将开始和已经开始。
 */
public class OpenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null-safe compare, so a missing or different extra means server openings.
        boolean isTest = "test".equals(getIntent().getStringExtra("open_sort"));
        String type = isTest ? "test" : "server";
        int[] tabs = isTest ? Constants.OPEN_TEST : Constants.OPEN_SERVER;
        initTitleBar(getString(isTest ? R.string.open_test_title : R.string.open_server));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both pages share the type and "0". Only Constants.READY and Constants.ALREADY tell them
        // apart.
        fragments.add(new OpenFragment(type, Constants.READY, "0"));
        fragments.add(new OpenFragment(type, Constants.ALREADY, "0"));
        // Only the first two ids of the chosen array are used, one for each fragment and in the
        // same order.
        String[] titles = new String[]{getString(tabs[0]), getString(tabs[1])};
        SlidingTabLayout slidingTabLayout = findViewById(R.id.new_slide);
        // 资讯页的布局; 两个tab平分宽度
        slidingTabLayout.setTabSpaceEqual(true);
        // The tab layout makes the pager's adapter from these lists, so titles and fragments must
        // match in count and order.
        slidingTabLayout.setViewPager((ViewPager) findViewById(R.id.new_vp), titles, this, fragments);
    }
}
