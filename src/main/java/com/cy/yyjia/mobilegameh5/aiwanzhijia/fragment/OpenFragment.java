/*
 * Shows a paged list of server entries for one game and status, with pull-to-refresh, load-more
 * and a tap-to-retry empty view. onCreate reads type, status and game id from the arguments into
 * fields; init builds the list, wires the three triggers and requests page 1. Each trigger calls
 * requestData, which asks for page indexPage and, on reply, appends rows, advances the page and
 * moves the empty view and load-more between their states. indexPage is the state the triggers
 * share: refresh and retry reset it to 1 and clear the adapter first.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.app.Activity;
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
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.OpenAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.OpenInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class OpenFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    private String type;
    private Activity activity;
    private OpenAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it moves only after a page that added rows.
     */
    private int indexPage = 1;
    private String gameId;
    private String status;

    /**
     * The system builds a fragment again with this constructor, and it gets its values back from
     * the arguments.
     */
    public OpenFragment() {
    }

    /**
     * Stores the values under the keys onCreate reads: type, status and game_id.
     */
    public OpenFragment(String type, String status, String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        bundle.putString("game_id", gameId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments: an instance made with the empty constructor and never given
        // setArguments would get null from getArguments here.
        this.type = getArguments().getString("type");
        this.status = getArguments().getString("status");
        this.gameId = getArguments().getString("game_id");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_open, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        activity = getActivity();
        // The adapter starts without data; rows arrive only through addData in requestData.
        mAdapter = new OpenAdapter(activity, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // The loading state stays until a reply hides it or switches it to no data.
        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and empties the adapter before the request, so the
                // reply is not appended after old rows.
                indexPage = 1;
                mAdapter.clearData();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves indexPage as it is, so it fetches the page after the last one
                // that added rows.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 1 comes again, so the rows already shown are dropped first.
                indexPage = 1;
                mAdapter.clearData();
                requestData();
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
            }
        });
        requestData();
    }

    private void requestData() {

        // Every reply, success or error, stops the pull spinner and ends the load-more state
        // before anything else.
        HttpModel.getServicesList(mContext, status, gameId, indexPage + "", Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // A reply that comes after the page has gone finds its views unbound, so it is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Any successful reply hides the loading or no-data view first; the branches below
                // may set no data again.
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String list = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<OpenInfo> openInfos = JsonUtils.jsonToList(list, OpenInfo.class);
                    if (null != openInfos && openInfos.size() > 0) {
                        mAdapter.addData(openInfos);
                        // Advanced only when items were added, so an empty page is requested again
                        // on the next load-more. Rows turn load-more back on after an empty first
                        // page.
                        indexPage += 1;
                        refreshLayout.setEnableLoadMore(true);
                    } else if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                } else {
                    // A reply without a list field is handled exactly like an empty list.
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // An error shows the no-data view whatever page was asked for, and indexPage is
                // left as it is; a tap on that view reloads from page 1.
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

            }
        });
    }
}
