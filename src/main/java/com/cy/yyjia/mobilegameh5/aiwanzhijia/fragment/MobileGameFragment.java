/*
 * Shows a scrolling list of games built from three requests that all write into one
 * MobileGameAdapter: a paged list of new games, one page of recommended games, and a set of
 * banners. init wires pull-to-refresh, load-more and a tap on the empty layout, then fires all
 * three requests. Refresh and the empty-layout tap reset indexPage to 1 and clear the adapter
 * first, while load-more only asks for the next page. Each reply that touches the page first
 * checks that the fragment still has an activity. Download events from EventBus, registered in
 * onCreate and dropped in onDestroy, redraw the whole list or pass the event to the adapter.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SearchActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.MobileGameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.BannerInfo;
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

public class MobileGameFragment extends BaseFragment {

    /**
     * Opens search. When the keyword box holds text, that text goes along in a Bundle under
     * "keyword"; otherwise search opens with no extras.
     */
    @OnClick({R.id.iv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // Only an empty box counts as no keyword. The text isn't trimmed, so a box holding
                // only spaces is sent as the keyword.
                if (edtKeyword.getText().toString().length() <= 0) {
                    JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class);
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("keyword", edtKeyword.getText().toString());
                JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class, mBundle);
                break;
        }

    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    @BindView(R.id.iv_left)
    ImageView ivAvatar;

    @BindView(R.id.edt_keyword)
    EditText edtKeyword;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    private Activity activity;
    /**
     * The next page of the new-games list to request, starting at 1. It rises only after a page
     * brings rows, and it goes back to 1 on refresh or retry.
     */
    private int indexPage = 1;

    private MobileGameAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, which unregisters before it clears mAdapter.
        EventBus.getDefault().register(this);
        activity = getActivity();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mobile_game, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The loading state stays up until the first list reply either hides it or turns it into
        // the no-data state.
        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads everything from page 1. The list is cleared before the replies
                // arrive, so page 1 isn't appended after the old rows.
                indexPage = 1;
                mAdapter.clearData();
                requestData();
                getRecomGame();
                requestBanner();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches only the page in indexPage; recommendations and banners are
                // not requested again.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                // Page 1 comes again, so the rows already shown are dropped first.
                indexPage = 1;
                mAdapter.clearData();
                requestData();
                getRecomGame();
                requestBanner();
            }
        });

        // The adapter starts with no rows. The listeners above reach it only when they fire, but
        // the three requests below write into it from their callbacks, so it is built before they
        // start.
        mAdapter = new MobileGameAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Rows are separated by the item_line dimension, drawn in the spacing_line_thick color.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, getResources()
                .getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));

        requestData();
        getRecomGame();
        requestBanner();
    }

    private void getRecomGame() {
        // Always asks for page 1 of the "recommend" list, sized by Constants.RECOM_PER_PAGE. A
        // reply whose "list" is empty or missing leaves the adapter's recommendations untouched.
        HttpModel.getGamelist(mContext, "all", "recommend", "yunying", "", "", "", "", "", 1, Constants.RECOM_PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // A reply that comes after the page has gone finds its views unbound, so it is dropped.
                if (getActivity() == null) {
                    return;
                }
                String dataStr = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(dataStr)) {
                    List<GameInfo> list = JsonUtils.jsonToList(dataStr, GameInfo.class);
                    if (list != null && list.size() > 0) {
                        mAdapter.setRecommendGame(list);
                    }
                }
            }

            // A failed recommendation request is ignored, and the page keeps whatever it already
            // showed.
            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    private void requestBanner() {
        HttpModel.getBanner(mContext, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                String dataStr = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(dataStr)) {
                    List<BannerInfo> list = JsonUtils.jsonToList(dataStr, BannerInfo.class);
                    if (list != null && list.size() > 0) {
                        // Only a non-empty banner list reaches the adapter, and a failed banner
                        // request below is ignored.
                        mAdapter.addBanner(list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    private void requestData() {
        // Requests the page in indexPage of the "new" list with Constants.PER_PAGE rows, naming
        // the fields it wants in the reply.
        HttpModel.getGamelist(mContext, "all", "new", "yunying", "", "id,name,icon,catagoryId,gamePic,playNum,type,shortDesc",
                "", "", "", indexPage, Constants.PER_PAGE, new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Every successful reply first hides the loading state and stops both the
                        // pull spinner and the load-more footer, whatever the content turns out to
                        // be.
                        emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();

                        String dataStr = JsonUtils.getObjectJson(data, "list");
                        if (!TextUtils.isEmpty(dataStr)) {
                            List<GameInfo> list = JsonUtils.jsonToList(dataStr, GameInfo.class);
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                                // The page advances only when rows arrived, so an empty page is
                                // requested again on the next load-more. Rows turn load-more back
                                // on after an empty first page.
                                indexPage++;
                                refreshLayout.setEnableLoadMore(true);
                                return;
                            } else {
                                // Example: page 1 with no rows shows the no-data layout and turns
                                // load-more off. Page 3 with no rows falls through to the
                                // no-more-data toast and leaves indexPage at 3.
                                if (indexPage == 1) {
                                    emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                                    refreshLayout.setEnableLoadMore(false);
                                    return;
                                }
                            }
                        } else {
                            if (indexPage == 1) {
                                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                                refreshLayout.setEnableLoadMore(false);
                                return;
                            }
                        }
                        // Reached only when a page after the first comes back without rows,
                        // whether "list" was empty or missing.
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        // A failure shows the no-data layout whatever the page, and tapping it
                        // reloads from page 1.
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering first means onDownloadEvent, which dereferences mAdapter, isn't delivered
        // after this point.
        mAdapter = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        if (event != null) {
            // Status 1001 or 1002 redraws the whole list. Any other status is passed to
            // updateDownload with the event, and a null event is ignored.
            if (event.getStatus() == 1001 || event.getStatus() == 1002) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.updateDownload(event);
            }
        }
    }
}
