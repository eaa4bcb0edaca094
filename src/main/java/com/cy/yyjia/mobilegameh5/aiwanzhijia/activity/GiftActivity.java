/*
 * Plugs the latest-gift list into BaseListActivity's paging hooks. requestPage asks HttpModel for
 * one page of gifts, addData parses the returned JSON into GiftInfo items and appends them, and
 * clearData empties the adapter.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GiftAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseListActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

import java.util.List;

/**
 * 礼包列表：最新礼包，每页20条。
 */
public class GiftActivity extends BaseListActivity {
    private GiftAdapter mAdapter;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.gifts);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is kept in a field so clearData and addData can reach it. It starts with a
        // null list.
        return mAdapter = new GiftAdapter(mActivity, null);
    }

    @Override
    protected void requestPage(int page, CodeDataResult result) {
        // The page number goes out as a string, with "new" as the ordering and Constants.PER_PAGE
        // as the page size.
        HttpModel.getGiftList(mActivity, "list", SPModel.getUserId(mActivity), "", "", "new", page + "", Constants.PER_PAGE, result);
    }

    @Override
    protected void clearData() {
        mAdapter.clearData();
    }

    @Override
    protected int addData(String listJson) {
        List<GiftInfo> list = JsonUtils.jsonToList(listJson, GiftInfo.class);
        mAdapter.addData(list);
        // Returns how many items this page parsed, which BaseListActivity gets back.
        return list.size();
    }
}
