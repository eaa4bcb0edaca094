package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.NewGameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新游列表：最新运营的游戏，每页20条，与SubjectActivity相同的分页方式；下载进度经EventBus更新。
 */
public class NewGamesActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RefreshLayout refreshLayout;
    private EmptyLayout emptyLayout;
    private NewGameAdapter mAdapter;
    // 下一次请求的页码，只有拿到数据后才加一
    private int indexPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.new_games_title));
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.finish(mActivity);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new NewGameAdapter(mActivity, null);
        // 绑定前必须设置，非首页布局时前3行显示截图
        mAdapter.addLyoutName("");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyLayout.setShowType(2);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                mAdapter.clearData();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(2);
                indexPage = 1;
                requestData();
            }
        });
        EventBus.getDefault().register(this);
        requestData();
    }

    private void requestData() {
        HttpModel.getGamelist(mActivity, "all", Constants.ORDER_NEW, Constants.OPERATION_YUNYING, "", "", "", "", "", indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                emptyLayout.setShowType(4);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String json = JsonUtils.getObjectJson(data, "list");
                List<GameInfo> list = TextUtils.isEmpty(json) ? null : JsonUtils.jsonToList(json, GameInfo.class);
                if (list != null && list.size() > 0) {
                    mAdapter.addData(list);
                    indexPage++;
                } else if (indexPage == 1) {
                    // 第一页为空：显示空页面并关闭加载更多
                    emptyLayout.setShowType(5);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                emptyLayout.setShowType(5);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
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
        if (event != null) {
            if (event.getStatus() == 1001 || event.getStatus() == 1002) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.updateDownload(event);
            }
        }
    }
}
