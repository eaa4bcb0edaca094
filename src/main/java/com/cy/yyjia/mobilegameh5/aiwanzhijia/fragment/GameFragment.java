/*
 * Games tab holding two swipeable pages under a TabLayout. A FragmentPagerAdapter on the child
 * manager supplies the pages and takes their titles from Constants.SORTS. setupWithViewPager then
 * builds one tab per page from those titles.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.google.android.material.tabs.TabLayout;

/**
 * 游戏标签：Constants.SORTS 的两页，手游 (MobileGameFragment) 和 H5游戏 (H5GameFragment).
 */
public class GameFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TabLayout tabLayout = contentView.findViewById(R.id.tl_game);
        ViewPager vp = contentView.findViewById(R.id.vp_game);
        // Nested pages belong to this fragment's child manager.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the mobile game list and every other position is the H5 list. A
                // SORTS array longer than two would therefore repeat the H5 page.
                return position == 0 ? new MobileGameFragment() : new H5GameFragment();
            }

            @Override
            public int getCount() {
                return Constants.SORTS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(Constants.SORTS[position]);
            }
        });
        tabLayout.setupWithViewPager(vp);
    }
}
