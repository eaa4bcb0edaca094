/*
 * Shows a paged list of subjects with a title bar, pull-to-refresh, load-more and an empty layout
 * that retries when tapped. indexPage is the next page to ask for. It starts at 1, rises by one
 * after each page that brings rows, and goes back to 1 whenever refresh or retry clears the list.
 * requestData sends that page with Constants.PER_PAGE as the page size and appends any rows that
 * come back. An empty reply shows the empty state on the first page and a "no more data" toast on
 * later pages. Replies that arrive after the activity is destroyed are dropped.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.SubjectAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.SubjectInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class SubjectActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    /**
     * 1-based number of the next page to request; for example, after pages 1 and 2 arrive with
     * rows it is 3, so the next load-more asks for page 3.
     */
    private int indexPage = 1;

    private SubjectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }


    @OnClick({R.id.iv_left})
    public void click(View view) {
        // Only the back arrow is bound to this handler, so it closes the screen.
        if (view.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.subject));
        mAdapter = new SubjectAdapter(mActivity, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Spacing between rows is R.dimen.item_space in pixels, drawn in white.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_space), R.color.white));
        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before clearing makes the request ask for page 1, so its rows replace
                // the old list rather than follow it.
                indexPage = 1;
                mAdapter.clearData();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses indexPage as it stands, because the last successful page has already
                // advanced it.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                // Retrying restarts from page 1, so the rows already shown are dropped first.
                indexPage = 1;
                mAdapter.clearData();
                requestData();
            }
        });
        requestData();
    }

    /**
     * 获取专题列表
     */
    private void requestData() {
        // indexPage is sent as a string; the other arguments are fixed on every call.
        HttpModel.getSubjectList(mActivity, "list", "", "new", indexPage + "", Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // A reply that comes after the screen has gone finds its views unbound, so it is dropped.
                if (isDestroyed()) {
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Both reply paths stop the load-more footer, so it does not keep spinning after a
                // reply.
                refreshLayout.finishLoadMore();
                String jsonArray = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(jsonArray)) {
                    List<SubjectInfo> subjectInfoList = JsonUtils.jsonToList(jsonArray, SubjectInfo.class);
                    if (subjectInfoList != null && subjectInfoList.size() > 0) {
                        mAdapter.addData(subjectInfoList);
                        // Advancing only when rows arrive means an empty or failed page is asked
                        // for again on the next load-more.
                        indexPage++;
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        // An empty first page shows the empty state and disables load-more until a
                        // page brings rows again. An empty later page only shows a toast.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                            // Load-more stays off until a refresh or retry brings rows and turns
                            // it back on.
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    // A missing or empty "list" value is handled the same way as a page with no
                    // rows.
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (isDestroyed()) {
                    return;
                }
                // An error switches the empty layout to its no-data state whatever page failed and
                // leaves indexPage unchanged.
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });

    }
}
