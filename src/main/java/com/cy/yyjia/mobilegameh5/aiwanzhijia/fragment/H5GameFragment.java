/*
 * H5 games tab: a RecyclerView created in code and filled with the names of H5 games. init
 * requests page 1 of H5 games ordered by newest, maps each returned GameInfo to its name and
 * appends the names to the adapter. A failed request only shows the server message as a toast.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.H5GameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * H5游戏 tab: H5GameAdapter as written (banner header plus one row per H5 game name).
 */
public class H5GameFragment extends BaseFragment {
    private H5GameAdapter mAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The cast requires contentView to be the RecyclerView built in createView.
        RecyclerView recyclerView = (RecyclerView) contentView;
        // The adapter starts with an empty list; rows appear when the request returns.
        mAdapter = new H5GameAdapter(getActivity(), new ArrayList<String>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        HttpModel.getGamelist(mContext, Constants.GAMEH5, Constants.ORDER_NEW, "", "", "", "", "", "", 1, Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                List<String> names = new ArrayList<>();
                // data is the JSON object from the reply. Its "list" entry holds the games, and
                // only their names are kept.
                for (GameInfo game : JsonUtils.jsonToList(JsonUtils.getObjectJson(data, "list"), GameInfo.class)) {
                    names.add(game.getName());
                }
                mAdapter.addData(names);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // HttpModel delivers this callback on the main thread, so showing a toast here
                // works. For network failures msg is the fixed connection-failure text.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
