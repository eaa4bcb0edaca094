package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.MyGiftAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼包 / 我的收藏 / 我玩过的, picked by the "type" extra: "gift", "favorite" or "played".
 * Paged 20 a page from the my request.
 */
public class MyListActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RefreshLayout refreshLayout;
    private EmptyLayout emptyLayout;
    private String type;
    private MyGiftAdapter giftAdapter;
    private GameAdapter gameAdapter;
    private int indexPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "gift";
        }
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.finish(mActivity);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        if (type.equals("gift")) {
            tvTitle.setText("我的礼包");
            giftAdapter = new MyGiftAdapter(mActivity, null);
            recyclerView.setAdapter(giftAdapter);
        } else {
            tvTitle.setText(type.equals("favorite") ? "我的收藏" : "我玩过的");
            gameAdapter = new GameAdapter(mActivity, null, type.equals("favorite") ? "collection" : "played");
            recyclerView.setAdapter(gameAdapter);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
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
                reload();
            }
        });
        emptyLayout.setShowType(2);
        requestData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A favourite may have been removed on the detail page.
        reload();
    }

    private void reload() {
        indexPage = 1;
        refreshLayout.setEnableLoadMore(true);
        requestData();
    }

    private void requestData() {
        final int page = indexPage;
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), type, "list", "", page + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                stopLoading();
                emptyLayout.setShowType(4);
                String jsonArray = JsonUtils.getObjectJson(data, "list");
                int count;
                if (page == 1) {
                    // Cleared only now, so the old rows stay until the new page arrives.
                    if (giftAdapter != null) {
                        giftAdapter.clearData();
                    } else {
                        gameAdapter.clearData();
                    }
                }
                if (giftAdapter != null) {
                    List<GiftInfo> gifts = TextUtils.isEmpty(jsonArray) ? null : JsonUtils.jsonToList(jsonArray, GiftInfo.class);
                    count = gifts == null ? 0 : gifts.size();
                    if (count > 0 || page == 1) {
                        giftAdapter.addData(gifts == null ? new ArrayList<GiftInfo>() : gifts);
                    }
                } else {
                    List<GameInfo> games = TextUtils.isEmpty(jsonArray) ? null : JsonUtils.jsonToList(jsonArray, GameInfo.class);
                    count = games == null ? 0 : games.size();
                    if (count > 0 || page == 1) {
                        gameAdapter.addData(games == null ? new ArrayList<GameInfo>() : games);
                    }
                }
                if (count > 0) {
                    indexPage = page + 1;
                } else if (page == 1) {
                    emptyLayout.setShowType(5);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                stopLoading();
                if (page == 1) {
                    emptyLayout.setShowType(5);
                }
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }

    private void stopLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        refreshLayout.finishLoadMore();
    }
}
