/*
 * Builds a home page with a banner carousel, a row of shortcut buttons, and a tab strip over a
 * ViewPager of four MainPageModuleFragment5144 pages. init shows the loading state, asks for
 * banners, builds the tab fragments and hands them to the SlidingTabLayout with their titles. The
 * empty layout follows only the banner request: a reply hides it, a failure shows the no-data
 * state, and a tap asks for banners again without rebuilding the tabs. Shortcut clicks open other
 * activities, some with an "open_sort" extra.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.NewsActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.OpenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.RankActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SearchActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SubjectActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.BannerInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.NetWorkImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class MobileGameFragment5144 extends BaseFragment {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.slidtab)
    SlidingTabLayout slidtab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edt_keyword)
    EditText edtKeyword;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;


    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    private List<BannerInfo> bannerList;
    private List<Fragment> fragmentList;

    /**
     * Tab i gets titles[i] both as its label and as its fragment argument, so this array needs at
     * least the 4 entries initFragments reads.
     */
    String[] titles = {"热推", "新游戏", "资讯", "新开服"};

    /**
     * One handler serves the search icon and five shortcuts, chosen by view id. Search uses
     * getActivity(), while the shortcuts use the activity field saved in onCreate.
     */
    @OnClick({R.id.iv_right, R.id.ll_rank, R.id.ll_open_server, R.id.ll_special_topic, R.id.ll_news, R.id.ll_gift})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_right:

                // An empty box opens search with no extras; any other text, spaces included, is
                // sent under "keyword".
                if (edtKeyword.getText().toString().length() <= 0) {
                    JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class);
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("keyword", edtKeyword.getText().toString());
                JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class, mBundle);
                break;
            case R.id.ll_rank:
                JumpUtils.Jump2OtherActivity(activity, RankActivity.class);
                break;
            case R.id.ll_open_server:
                // Open-server and news both start their screens with "open_sort" set, to "server"
                // and "test" respectively.
                Bundle open_server_Bundle = new Bundle();
                open_server_Bundle.putString("open_sort", "server");
                JumpUtils.Jump2OtherActivity(activity, OpenActivity.class, open_server_Bundle);
                break;
            case R.id.ll_special_topic:
                JumpUtils.Jump2OtherActivity(activity, SubjectActivity.class);
                break;
            case R.id.ll_news:
                Bundle news_Bundle = new Bundle();
                news_Bundle.putString("open_sort", "test");
                JumpUtils.Jump2OtherActivity(activity, NewsActivity.class, news_Bundle);
                break;
            case R.id.ll_gift:
                JumpUtils.Jump2OtherActivity(activity, GiftActivity.class);
                break;
        }
    }


    /**
     * The host activity, captured in onCreate and used by the shortcut cases of click.
     */
    Activity activity;

    @Override
    public void init(Bundle savedInstanceState) {
        // Loading shows until the banner request answers; the tab pages don't depend on it.
        emptyView.setShowType(EmptyLayout.TYPE_LOADING);
        bannerList = new ArrayList<>();
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setShowType(EmptyLayout.TYPE_LOADING);
                // A retry asks only for banners and keeps the tabs built in init.
                requestBanner();
            }
        });

        requestBanner();
        // Must run before setViewPager, which reads fragmentList. The cast below holds because
        // initFragments always builds an ArrayList.
        initFragments();

        slidtab.setViewPager(vp, titles, getActivity(), (ArrayList<Fragment>) fragmentList);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mobile_game5144, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    private void requestBanner() {
        HttpModel.getBanner(mContext, new CodeDataResult() {


            @Override
            public void onSuccess(String data) {
                // A reply that comes after the page has gone finds its views unbound, so it is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Any successful reply hides the empty layout, even one whose list is empty or
                // missing, in which case the banner keeps what it had.
                emptyView.setShowType(EmptyLayout.TYPE_HIDE);
                String dataStr = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(dataStr)) {
                    List<BannerInfo> list = JsonUtils.jsonToList(dataStr, BannerInfo.class);
                    if (list != null && list.size() > 0) {
                        // Each page is drawn by a new NetWorkImageView holder. The two indicator
                        // drawables mark the other pages and the current one, and the carousel
                        // turns every 3000 ms.
                        banner.setPages(new CBViewHolderCreator() {

                            @Override
                            public Object createHolder() {
                                return new NetWorkImageView();
                            }
                        }, list)
                                .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                                        R.drawable.ic_page_indicator_focused})
                                .startTurning(3000);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // A failed banner request shows the no-data state, whose tap handler set in init
                // retries.
                emptyView.setShowType(EmptyLayout.TYPE_NO_DATA);
            }
        });


    }

    private List<Fragment> initFragments() {


        // A new ArrayList replaces any earlier list on each call. init ignores the return value
        // and reads the field instead.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            fragmentList.add(MainPageModuleFragment5144.newInstance(titles[i]));

        return fragmentList;
    }


}
