/*
 * Shows a list of orders for one order type passed in the arguments. newInstance stores the type,
 * createView inflates the layout and finds the four views by id, and init hands the type to the
 * adapter, wires refresh and retry, and fills the list. requestOrderData builds its rows in memory
 * from fixed values rather than from a reply, then appends them to the adapter.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.OrderDisplayAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.OrderInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderDisplayFragment extends BaseFragment {

    /**
     * Found by id in createView rather than bound, so init needs createView to have run first.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    EmptyLayout emptyLayout;

    private OrderDisplayAdapter mAdapter;
    private int indexPage;
    /**
     * Reused row buffer: cleared at the start of each fill, then filled with ten new rows.
     */
    private List<OrderInfo> list = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_refresh_recycelview, null, false);
        emptyLayout = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The key read here is the one newInstance sets; the type is passed on to the adapter.
        String type = getArguments().getString("orderDisplayFragment");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderDisplayAdapter(getActivity(), null,type);
        recyclerView.setAdapter(mAdapter);
        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                // Refresh clears the adapter before refilling, so the list again holds exactly the
                // ten rows.
                mAdapter.clearData();
                requestOrderData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indexPage = 1;
                requestOrderData();
            }
        });
        requestOrderData();

    }

    private void requestOrderData() {
        // The buffer is cleared, the empty view hidden and the spinner stopped before any rows
        // exist, because the rows are made in place with no wait.
        list.clear();
        emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
        swipeRefreshLayout.setRefreshing(false);
        // The first five rows carry one status string and the next five another; every other field
        // has the same fixed value, so the adapter gets ten rows, five of each status.
        for (int i = 0; i < 5; i++) {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setDistrictService("1");
            orderInfo.setGameIcon("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1285218087,2754725246&fm=26&gp=0.jpg");
            orderInfo.setGameName("国战(战略版)");
            orderInfo.setId("3200617795456123");
            orderInfo.setPrice("300");
            orderInfo.setRoleName("小紫嫣");
            orderInfo.setStatus("未付款");
            list.add(orderInfo);
        }

        for (int i = 0; i < 5; i++) {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setDistrictService("1");
            orderInfo.setGameIcon("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1285218087,2754725246&fm=26&gp=0.jpg");
            orderInfo.setGameName("国战(战略版)");
            orderInfo.setId("3200617795456123");
            orderInfo.setPrice("300");
            orderInfo.setRoleName("小紫嫣");
            orderInfo.setStatus("已付款");
            list.add(orderInfo);
        }
        // addData appends, so a caller that wants a fresh list clears the adapter first, as
        // refresh does.
        mAdapter.addData(list);

    }
    /**
     * Factory that puts the type under the key init reads.
     */
    public static OrderDisplayFragment newInstance(String type) {
        OrderDisplayFragment fragment = new OrderDisplayFragment();
        Bundle args = new Bundle();
        args.putString("orderDisplayFragment", type);
        fragment.setArguments(args);
        return fragment;
    }
}
