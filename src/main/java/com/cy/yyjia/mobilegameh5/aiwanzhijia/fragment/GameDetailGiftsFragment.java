/*
 * Gift list tab for one game, hooked into BaseListFragment. The game id travels in the fragment
 * arguments under "game_id", so it is still there after the fragment is recreated through the
 * empty constructor. requestData sends that id with the logged-in user id and asks for page 1
 * ordered by new. addData parses the JSON into GiftInfo items, adds them to the GiftAdapter and
 * returns the count.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GiftAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseListFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

import java.util.List;

/**
 * 游戏详情"礼包"tab：该游戏的礼包，只请求第1页。
 */
public class GameDetailGiftsFragment extends BaseListFragment {
    private GiftAdapter mAdapter;

    /** The system builds a fragment again with this constructor; the game id stays in its arguments. */
    public GameDetailGiftsFragment() {
    }

    public GameDetailGiftsFragment(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        setArguments(bundle);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // mAdapter is assigned here and used by clearData and addData, so createAdapter must run
        // before them.
        return mAdapter = new GiftAdapter(getActivity(), null);
    }

    @Override
    protected void requestData(CodeDataResult result) {
        HttpModel.getGiftList(mContext, "list", SPModel.getUserId(mContext), getArguments().getString("game_id"), "", "new", "1", Constants.PER_PAGE, result);
    }

    @Override
    protected void clearData() {
        mAdapter.clearData();
    }

    @Override
    protected int addData(String listJson) {
        List<GiftInfo> list = JsonUtils.jsonToList(listJson, GiftInfo.class);
        mAdapter.addData(list);
        return list.size();
    }
}
