/*
 * Shows a tabbed pager whose page count and tab titles come from the string-resource ids in
 * Constants.ACCOUNT_TRANSACTION. getItem picks each page's fragment by position alone, and the
 * TabLayout takes its tabs from the same adapter.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.OrderDisplayFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.PurchaseFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 小号交易：Constants.ACCOUNT_TRANSACTION tabs (买号, 卖号 orders, 购买 orders).
 */
public class AccountActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("小号交易");
        ViewPager vp = findViewById(R.id.vp_account);
        // With this behavior, only the page on screen moves its fragment to the resumed state,
        // while its neighbours stay started.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the purchase page, position 1 lists "出售" orders, and every later
                // position lists "购买" orders. With three titles, that gives buy, sell and bought.
                if (position == 0) {
                    return new PurchaseFragment();
                }
                return OrderDisplayFragment.newInstance(position == 1 ? "出售" : "购买");
            }

            @Override
            public int getCount() {
                // The page count follows the title array, so adding an entry there adds a page
                // that getItem fills with "购买" orders.
                return Constants.ACCOUNT_TRANSACTION.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(Constants.ACCOUNT_TRANSACTION[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tl_account)).setupWithViewPager(vp);
    }
}
