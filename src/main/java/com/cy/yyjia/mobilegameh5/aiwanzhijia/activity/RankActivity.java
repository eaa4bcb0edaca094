/*
 * Shows the hot-ordered game list through BaseListActivity's paging. The base class asks for a
 * title, an adapter and each page. This class fills or empties its GameWithPicAdapter with the
 * parsed GameInfo rows.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GameWithPicAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseListActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

import java.util.List;

/**
 * 排行榜：按热度排序的游戏，每页20条。
 */
public class RankActivity extends BaseListActivity {
    private GameWithPicAdapter mAdapter;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.rank_list_title);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is kept in mAdapter as it is handed over, so clearData and addData must not
        // run before createAdapter.
        return mAdapter = new GameWithPicAdapter(mActivity, null);
    }

    @Override
    protected void requestPage(int page, CodeDataResult result) {
        // Only the order and the page vary; the scope is "all" and every other argument is passed
        // as an empty string.
        HttpModel.getGamelist(mActivity, "all", Constants.ORDER_HOT, "", "", "", "", "", "", page, Constants.PER_PAGE, result);
    }

    @Override
    protected void clearData() {
        mAdapter.clearData();
    }

    @Override
    protected int addData(String listJson) {
        List<GameInfo> list = JsonUtils.jsonToList(listJson, GameInfo.class);
        mAdapter.addData(list);
        // The number of parsed rows goes back to the base class, for example 0 for an empty page.
        return list.size();
    }
}
