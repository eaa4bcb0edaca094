/*
 * Base for fragments that show a single page of rows. createView inflates a layout holding a
 * SwipeRefreshLayout, a RecyclerView and an EmptyLayout, and turns off load-more. init then
 * attaches the subclass's adapter and a divider and makes the first request. init uses the views
 * createView found, so createView must run first. The first load, a pull and a tap on the empty
 * view all go through request. request calls the subclass's requestData and, on success, replaces
 * the adapter's rows with those parsed from the reply's "list" field.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A list of one page (no load-more) with pull-to-refresh and an empty state whose tap retries.
 */
public abstract class BaseListFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyLayout emptyLayout;
    private RecyclerView recyclerView;
    /** The divider between rows: its height and colour resources. */
    protected int dividerDimen = R.dimen.item_line;
    /**
     * Subclasses may change dividerDimen and dividerColor before init runs. init reads them once
     * when it adds the divider, so later changes have no effect.
     */
    protected int dividerColor = R.color.spacing_line_thick;

    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** Asks the server for the page. */
    protected abstract void requestData(CodeDataResult result);

    /** Empties the adapter, which tells its view. */
    protected abstract void clearData();

    /** Adds the rows of a reply's "list" JSON to the adapter and returns how many came. */
    protected abstract int addData(String listJson);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching it to container; it is returned for the caller to
        // attach.
        View view = inflater.inflate(R.layout.item_refresh_recycelview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        emptyLayout = view.findViewById(R.id.empty_view);
        ((RefreshLayout) view.findViewById(R.id.refreshLayout)).setEnableLoadMore(false);
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(createAdapter());
        // dividerDimen is turned into pixels here, while dividerColor is passed on as a resource
        // id.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL,
                getResources().getDimensionPixelSize(dividerDimen), dividerColor));
        // The loading state shows until the first reply arrives; request then switches it to
        // hidden or no-data.
        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull makes the same request as the first load, and its reply replaces all
                // rows.
                request();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries: it shows loading again before requesting.
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                request();
            }
        });
        request();
    }

    private void request() {
        requestData(new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // The empty view is hidden first and shown again only when no rows came. clearData
                // runs before addData, so a refresh replaces rows instead of appending. Example: a
                // reply whose list has 3 rows leaves 3 rows and the empty view hidden; an empty
                // list leaves 0 rows and the no-data state.
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                stopRefreshing();
                clearData();
                if (addData(JsonUtils.getObjectJson(data, "list")) == 0) {
                    emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On error the adapter keeps its old rows; the no-data state is shown and the
                // spinner stopped so a tap can retry.
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        // Only a pull starts the spinner, since the code here never sets it refreshing; the check
        // skips the reset otherwise.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
