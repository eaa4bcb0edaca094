/*
 * Holds a purchase screen with a list area, a header and two header options. Clicks on the sort
 * and type options reach click through the binding. The sort option opens a new SortPopupWindow
 * anchored at llSort and passes it itemClickListener; init creates an OpenAdapter with no data.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.OpenAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.LogUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.SortPopupWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PurchaseFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    private OpenAdapter mAdapter;
    private Activity activity;
    private int indexPage = 1;

    private PopupWindow popupWindow;

    /**
     * The binding routes both ids here with the clicked view, so the switch tells them apart by
     * id.
     */
    @OnClick({R.id.ll_sort, R.id.ll_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                LogUtils.E("------showas-----");
                // A new popup is built on every click of the sort option, with itemClickListener
                // passed to its constructor.
                SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), itemClickListener);
                sortPopupWindow.showPopupWindow(llSort);
                break;
            case R.id.ll_type:

                break;
        }
    }

    /**
     * Listener passed to each SortPopupWindow made in click; it switches on the id of the view it
     * receives.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_latest_release:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter is built with the host activity and without data.
        activity = getActivity();
        mAdapter = new OpenAdapter(activity, null);
    }
}
