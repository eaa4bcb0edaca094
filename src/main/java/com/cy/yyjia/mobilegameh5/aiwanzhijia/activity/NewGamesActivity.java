/*
 * Lists the newest games in operation through BaseListActivity's paging hooks, and also listens on
 * EventBus for DownloadEvent. Registration in onCreate is paired with unregistration in onDestroy.
 * Events arrive on the main thread and either refresh the whole adapter or hand a progress update
 * to it.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.NewGameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseListActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新游列表：最新运营的游戏，每页20条；下载进度经EventBus更新。
 */
public class NewGamesActivity extends BaseListActivity {
    private NewGameAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered before super.onDestroy, so events only
        // arrive while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.new_games_title);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        mAdapter = new NewGameAdapter(mActivity, null);
        // 绑定前必须设置，非首页布局时前3行显示截图
        mAdapter.setLayoutName("");
        return mAdapter;
    }

    @Override
    protected void requestPage(int page, CodeDataResult result) {
        // Unlike the gift and my lists, the page goes out as an int. The order and operation
        // values come from Constants.
        HttpModel.getGamelist(mActivity, "all", Constants.ORDER_NEW, Constants.OPERATION_YUNYING, "", "", "", "", "", page, Constants.PER_PAGE, result);
    }

    @Override
    protected void clearData() {
        mAdapter.clearData();
    }

    @Override
    protected int addData(String listJson) {
        List<GameInfo> list = JsonUtils.jsonToList(listJson, GameInfo.class);
        mAdapter.addData(list);
        return list.size();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 1001/1002（应用安装/卸载）刷新整个列表，其余状态交给adapter更新下载进度。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        // A null event is ignored.
        if (event != null) {
            if (event.getStatus() == 1001 || event.getStatus() == 1002) {
                mAdapter.notifyDataSetChanged();
            } else {
                // Every status other than 1001 and 1002 goes to the adapter, which updates
                // download progress for the matching item.
                mAdapter.updateDownload(event);
            }
        }
    }
}
