/*
 * Builds a news screen with one tab per news category from the server plus a leading tab for all
 * news. init hides the left icon, sets the title and sends one list request. When the reply
 * carries entries, their names and ids go into titleList and mCategoryId, and initData turns them
 * into tab titles and pages and hands both to the tab strip together with the pager. Titles and
 * pages are built in the same order, so tab i always shows page i.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SingleTypeNewsFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.LogUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.new_slide)
    SlidingTabLayout slidtab;
    @BindView(R.id.new_vp)
    ViewPager vp;
    @BindView(R.id.iv_left)
    ImageView imageView;

    /**
     * Pages for the pager: index 0 is the all-news page, then one page per entry of mCategoryId in
     * the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles as shown: the fixed first title, then titleList, so its length always equals that
     * of fragments, since both add one leading entry before the categories.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Filled pairwise with titleList from the same reply entry, so index i of both lists refers to
     * the same category.
     */
    private List<String> mCategoryId = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Array form of mList, the type the tab strip's setViewPager takes.
     */
    private String[] list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_news, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        imageView.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.main_news));
        requestData();
    }

    /**
     * Must run only after titleList and mCategoryId are filled; the cast of fragments to ArrayList
     * holds because the field is created as one.
     */
    private void initData() {
        initTitle();
        initFragment();
        list = mList.toArray(new String[mList.size()]);
        LogUtils.E(mList.size()+"");
        slidtab.setViewPager(vp, list, getActivity(), (ArrayList<Fragment>) fragments);
    }

    private void requestData() {
        // Asks for page "1" of the list with a fixed set of fields and the shared page size; only
        // the name and id of each entry are used. Example: a reply with two entries gives three
        // tabs.
        HttpModel.getNewsList(mContext, "list", "", "new", "", "", "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum",
                "1", Constants.PER_PAGE, new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // A reply that comes after the page has gone finds its views unbound, so it is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        String list = JsonUtils.getObjectJson(data, "list");
                        if (!TextUtils.isEmpty(list)) {
                            List<NewsInfo> newsInfoList = JsonUtils.jsonToList(list, NewsInfo.class);
                            // A missing list field and an empty list both end in the same toast,
                            // and no tabs are set up.
                            if (null != newsInfoList && newsInfoList.size() > 0) {
                                for (int i = 0; i < newsInfoList.size(); i++) {
                                    titleList.add(newsInfoList.get(i).getName());
                                    mCategoryId.add(newsInfoList.get(i).getId());
                                }
                                initData();
                                LogUtils.E(mCategoryId.size()+"");
                            } else {
                                ToastUtils.showShortToast(getContext(),"无资讯");
                            }
                        } else {
                            ToastUtils.showShortToast(getContext(),"无资讯");
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        // On error the server's message is shown and the tab strip stays without
                        // tabs.
                        ToastUtils.showShortToast(getContext(), msg);
                    }
                });
    }

    /**
     * Adds AllNewsFragment first, then one SingleTypeNewsFragment per category id; ids [a, b] give
     * three pages.
     */
    private List<Fragment> initFragment() {
        fragments.add(new AllNewsFragment());
        for (int i = 0; i < mCategoryId.size(); i++) {
            fragments.add(SingleTypeNewsFragment.newInstance(mCategoryId.get(i)));
        }
        return fragments;
    }

    /**
     * Fixed first title, then the category names, in the order initFragment adds its pages.
     */
    private List<String> initTitle() {
        mList.add("全部");
        mList.addAll(titleList);
        return mList;
    }
}
