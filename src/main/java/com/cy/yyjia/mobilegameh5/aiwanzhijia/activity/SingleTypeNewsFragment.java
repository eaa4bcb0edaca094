/*
 * Shows one category's news items in a list with pull-to-refresh and a loading or empty layout
 * that also works as a retry button. newInstance puts the category id into the fragment's
 * arguments; init reads it back, sets up the list and listeners, and sends the first request last.
 * Every request carries the same fixed arguments except the category id, and a successful reply
 * appends its items to the adapter. Pull-to-refresh clears the adapter before asking again, so
 * refreshed rows replace the old ones. Replies that arrive once the fragment has no activity are
 * ignored.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.NewsSingleAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsGameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SingleTypeNewsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//recycleview
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;//swipeRefreshLayout
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//spring refresh
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;//emptyview
    //分类id
    private String categoryId;
    private NewsSingleAdapter mAdapter;//adapter

    @Override
    public void init(Bundle savedInstanceState) {
        // The key must match the one newInstance writes; the id is kept for the refresh and retry
        // listeners.
        categoryId = getArguments().getString("categoryId");
        // Rows are separated by a divider whose height is R.dimen.item_line converted to pixels,
        // drawn in the thick spacing-line color.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, getActivity().getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyView.setShowType(EmptyLayout.TYPE_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each successful reply appends, so clearing first keeps a refresh from showing
                // the same items twice.
                mAdapter.clearData();
                requestData(categoryId);
            }
        });
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to the loading state shows the user the retry has started before
                // the reply arrives.
                emptyView.setShowType(EmptyLayout.TYPE_LOADING);
                requestData(categoryId);
            }
        });
        // The adapter starts with no data; rows only arrive through addData when a reply succeeds.
        mAdapter = new NewsSingleAdapter(getActivity(), null, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        requestData(categoryId);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the layout's root layout parameters are not applied here.
        return inflater.inflate(R.layout.item_refresh_recycelview, null, false);
    }


    /**
     * Creates the fragment with its category id stored in the arguments, which init reads back
     * under the same "categoryId" key.
     */
    public static SingleTypeNewsFragment newInstance(String categoryId) {
        SingleTypeNewsFragment fragment = new SingleTypeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestData(String categoryId) {
        // The comma-separated string names the item fields the reply should include; only
        // categoryId changes between calls.
        HttpModel.getNewsList(mContext, "list", "", "", "", categoryId, "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", "5", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // A reply that comes after the page has gone finds its views unbound, so it is dropped.
                if (getActivity() == null) {
                    return;
                }
                // The loading state is hidden on any successful reply, even one with no "list"
                // value, which then leaves the current rows unchanged.
                emptyView.setShowType(EmptyLayout.TYPE_HIDE);
                // The spinner is only running when the request came from pull-to-refresh, so it is
                // stopped just in that case.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String jsonArray = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(jsonArray)) {
                    List<NewsGameInfo> infoList = JsonUtils.jsonToList(jsonArray, NewsGameInfo.class);
                    if (infoList != null && infoList.size() > 0) {
                        mAdapter.addData(infoList);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty list hides refreshLayout until a later reply brings items.
                        refreshLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setShowType(EmptyLayout.TYPE_NO_DATA);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // A failure shows the no-data state, which the user can tap to retry through the
                // empty-layout listener.
                emptyView.setShowType(EmptyLayout.TYPE_NO_DATA);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
