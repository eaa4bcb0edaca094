/*
 * News list tab for one game, hooked into BaseListFragment. The game id is kept in the fragment
 * arguments under "game_id", so it is still present after the system recreates the fragment with
 * the empty constructor. requestData asks for page 1 of that game's news, ordered by new. addData
 * parses the JSON into NewsGameInfo items, appends them to the NewsSingleAdapter and returns how
 * many there were.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.NewsSingleAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseListFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsGameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

import java.util.List;

/**
 * 游戏详情"资讯"tab：该游戏的资讯，只请求第1页。
 */
public class GameDetailNewsFragment extends BaseListFragment {
    private NewsSingleAdapter mAdapter;

    /** The system builds a fragment again with this constructor; the game id stays in its arguments. */
    public GameDetailNewsFragment() {
    }

    public GameDetailNewsFragment(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        setArguments(bundle);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Assigned here so that clearData and addData can reach it; both depend on this hook
        // having run.
        return mAdapter = new NewsSingleAdapter(getActivity(), null, "");
    }

    @Override
    protected void requestData(CodeDataResult result) {
        HttpModel.getNewsList(mContext, "list", "", "new", getArguments().getString("game_id"), "", "", "", "1", Constants.PER_PAGE, result);
    }

    @Override
    protected void clearData() {
        mAdapter.clearData();
    }

    @Override
    protected int addData(String listJson) {
        List<NewsGameInfo> list = JsonUtils.jsonToList(listJson, NewsGameInfo.class);
        mAdapter.addData(list);
        return list.size();
    }
}
