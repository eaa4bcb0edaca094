/*
 * Puts one NewsFragment in a container, reusing the one the FragmentManager restored if there is
 * one. On each start it shows the fragment's back arrow and makes it close the activity.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.view.View;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.NewsFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;

/**
 * 资讯页：与首页资讯tab相同的NewsFragment，另外显示返回键。"open_sort"不读取。
 */
public class NewsActivity extends BaseActivity {
    private NewsFragment newsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时FragmentManager已恢复了原来的fragment
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_news_container);
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            // commitNow adds the fragment at once, so the same call in a later onCreate finds it
            // by container id instead of adding a second copy.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_news_container, newsFragment).commitNow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // fragment的view在onStart中才创建，NewsFragment.init会隐藏返回键，这里再显示出来
        View view = newsFragment.getView();
        // If the fragment has no view yet, the back arrow keeps whatever state the fragment gave
        // it.
        if (view != null) {
            View back = view.findViewById(R.id.iv_left);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onStart runs on every return to this screen, so the listener is set again
                    // each time and simply replaces the old one.
                    JumpUtils.finish(mActivity);
                }
            });
        }
    }
}
