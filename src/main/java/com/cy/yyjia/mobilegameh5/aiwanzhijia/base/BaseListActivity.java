package com.cy.yyjia.mobilegameh5.aiwanzhijia.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * A title bar over a list paged 20 a page, the way SubjectActivity pages: pull-to-refresh and retry
 * start again from page 1, load-more asks for the next page, an empty first page shows the empty
 * state and turns load-more off, an empty later page only shows a toast.
 */
public abstract class BaseListActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RefreshLayout refreshLayout;
    private EmptyLayout emptyLayout;
    // 下一次请求的页码，只有拿到数据后才加一
    private int indexPage = 1;

    /** The title bar's text. */
    protected abstract String getTitleText();

    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** Asks the server for one page. */
    protected abstract void requestPage(int page, CodeDataResult result);

    /** Empties the adapter, which tells its view, like the adapters' clearData. */
    protected abstract void clearData();

    /** Adds the rows of a reply's "list" JSON to the adapter and returns how many came. */
    protected abstract int addData(String listJson);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getTitleText());
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyLayout = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(createAdapter());
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, RecyclerView.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                reload();
            }
        });
        requestData();
    }

    /** Starts again from page 1. */
    protected void reload() {
        indexPage = 1;
        refreshLayout.setEnableLoadMore(true);
        requestData();
    }

    private void requestData() {
        requestPage(indexPage, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                stopLoading();
                if (indexPage == 1) {
                    clearData();
                }
                if (addData(JsonUtils.getObjectJson(data, "list")) > 0) {
                    indexPage++;
                } else if (indexPage == 1) {
                    // 第一页为空：显示空页面并关闭加载更多
                    emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                stopLoading();
            }
        });
    }

    private void stopLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        refreshLayout.finishLoadMore();
    }
}
