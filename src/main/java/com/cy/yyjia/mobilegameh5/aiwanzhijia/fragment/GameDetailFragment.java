/*
 * Detail tab that shows a GameInfo in a RecyclerView it creates in code. The data arrives from
 * outside through setGameInfo, and the view through createView and init, in either order. Both
 * paths call showGameInfo. It attaches a new GameDetailAdapter only once the view, the data and
 * the activity all exist.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GameDetailAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;

/**
 * 游戏详情"详情"tab：截图、简介和推荐游戏，内容由GameDetailAdapter显示。
 */
public class GameDetailFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private GameInfo gameInfo;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        showGameInfo();
    }

    /**
     * 由GameDetailActivity的请求回调调用，此时view可能还没创建，先保存，等view和数据都有了再显示。
     */
    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        showGameInfo();
    }

    private void showGameInfo() {
        // Whichever of init and setGameInfo runs second passes this check. If setGameInfo is
        // called again, a fresh adapter replaces the old one.
        if (recyclerView != null && gameInfo != null && getActivity() != null) {
            recyclerView.setAdapter(new GameDetailAdapter(getActivity(), gameInfo));
        }
    }
}
