/*
 * Shows one of four lists in a RecyclerView, chosen by the "title" argument stored by newInstance:
 * the "热推" and "新游戏" game lists, the "资讯" news list, or the "新开服" list from getServicesList. init
 * hands that title to switchContentDisplay, which builds the matching adapter, wires pull-down
 * refresh, load-more and retry-on-empty listeners, and sends the first request. The request
 * methods call HttpModel and fill the adapter page by page from each reply, moving the shared
 * indexPage forward after each non-empty page. Every reply handler sets the EmptyLayout state and
 * stops the refresh spinner. The fragment listens on EventBus from onCreate to onDestroy so that
 * download events can repaint the two game lists.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.NewGameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.NewsAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.OpenAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.OpenInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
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
 * One instance serves one tab for its whole life: the title is fixed at creation and only the
 * adapter for that tab is built, so the other three adapter fields stay null.
 */
public class MainPageModuleFragment5144 extends BaseFragment {
    private Activity activity;

    /**
     * These views are bound in createView and then used by switchContentDisplay and every reply
     * handler, so both of those need createView to have run first.
     */
    RecyclerView recyclerView;

    EmptyLayout emptyLayout;

    /**
     * Only load-more at the bottom goes through this layout; pull-down refresh is handled by
     * swipeRefreshLayout instead.
     */
    RefreshLayout refreshLayout;

    SwipeRefreshLayout swipeRefreshLayout;
    private NewGameAdapter newGameAdapter;
    private NewGameAdapter recommendAdapter;
    private NewsAdapter newsAdapter;
    private OpenAdapter openAdapter;


    /**
     * Next page to request, starting at 1. Each reply with rows raises it by one, and refresh or
     * retry sets it back to 1. The news list never reads it.
     */
    private int indexPage = 1;

    /**
     * The title must have been stored by newInstance; it picks the branch here and is read again
     * in onDownloadEvent.
     */
    @Override
    public void init(Bundle state) {
        String title = getArguments().getString("title");
        switchContentDisplay(title);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_main_5144wan, container, false);
        emptyLayout = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    /**
     * Registering here pairs with the unregister in onDestroy, so download events are delivered
     * for the fragment's whole life.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        this.activity = getActivity();
    }

    /**
     * The title goes under the "title" key, the same key init and onDownloadEvent read. Because it
     * travels as a fragment argument, it is kept when the framework re-creates the fragment.
     */
    public static MainPageModuleFragment5144 newInstance(String title){
        MainPageModuleFragment5144 mainPageModuleFragment = new MainPageModuleFragment5144();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        mainPageModuleFragment.setArguments(bundle);
        return mainPageModuleFragment;
    }

    /**
     * Each case runs the same steps in order: adapter, layout manager, divider, loading state,
     * listeners, then the first request, so the first reply always finds its adapter set. A title
     * matching no case sets nothing up and sends no request. A null title makes the String switch
     * throw NullPointerException.
     */
    private void switchContentDisplay(String title) {
        switch (title){
            case "热推":
                recommendAdapter = new NewGameAdapter(getActivity(), null);
                recommendAdapter.setLayoutName("MainPageModuleFragment5144");
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(recommendAdapter);
                // The divider height is the item_line dimension in pixels with the thick line
                // color. The news case uses item_space and spacing_line instead.
                recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                // The loading view stays until the first reply switches it to hidden or no-data.
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public void onRefresh() {
                        // Resetting to page 1 and clearing the rows before the request makes the
                        // reply replace the list instead of being appended to it.
                        indexPage = 1;
                        recommendAdapter.clearData();
                        requestRecommendGame();
                    }
                });
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Load more leaves indexPage as the last reply with rows set it. After
                        // page 1 brought rows, this asks for page 2.
                        requestRecommendGame();
                    }
                });
                // Clicking the empty view starts again from page 1. This is how the tab recovers
                // after onError has shown the no-data state.
                emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                        // Page 1 comes again, so the rows already shown are dropped first.
                        indexPage = 1;
                        recommendAdapter.clearData();
                        requestRecommendGame();
                    }
                });
                requestRecommendGame();
                break;
            case "新游戏":
                newGameAdapter = new NewGameAdapter(getActivity(), null);
                newGameAdapter.setLayoutName("MainPageModuleFragment5144");
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(newGameAdapter);
                recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public void onRefresh() {
                        indexPage = 1;
                        newGameAdapter.clearData();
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
                        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                        indexPage = 1;
                        newGameAdapter.clearData();
                        requestData();
                    }
                });
                requestData();
                break;
            // The news case wires no load-more listener, and its refresh leaves indexPage alone,
            // because requestNewsData always asks for page 1.
            case "资讯":
                newsAdapter = new NewsAdapter(getActivity(), null);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(newsAdapter);
                recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_space), R.color.spacing_line));
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public void onRefresh() {
                        newsAdapter.clearData();
                        requestNewsData();
                    }
                });
                emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike refresh, this retry keeps the rows already in newsAdapter, so a
                        // reply's rows are added after whatever is listed.
                        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                        requestNewsData();
                    }
                });
                requestNewsData();
                break;
            case "新开服":
                openAdapter = new OpenAdapter(getActivity(), null);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(openAdapter);
                recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public void onRefresh() {
                        indexPage = 1;
                        openAdapter.clearData();
                        requestOpenData();
                    }
                });
                refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        requestOpenData();
                    }
                });
                emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        indexPage = 1;
                        openAdapter.clearData();
                        requestOpenData();
                        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
                    }
                });
                requestOpenData();
                break;
        }
    }

    /**
     * Asks HttpModel for one page of the list keyed "new", using indexPage and PER_PAGE for
     * paging. The comma-separated string names the fields requested for each GameInfo.
     */
    private void requestData(){
        HttpModel.getGamelist(mContext, "all", "new", "yunying", "", "id,name,icon,catagoryId,gamePic,playNum,type,shortDesc", "", "", "", indexPage, Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // A reply that comes after the page has gone finds its views unbound, so it is dropped.
                if (getActivity() == null) {
                    return;
                }
                // The view is hidden first. The branches below turn no-data back on only when page
                // 1 comes back empty.
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // This stops the load-more spinner on every reply, whether or not rows came.
                refreshLayout.finishLoadMore();
                String list = JsonUtils.getObjectJson(data,"list");
                // A missing "list" member and an empty one are handled alike, because
                // TextUtils.isEmpty is true for both null and "".
                if(!TextUtils.isEmpty(list)){
                    List<GameInfo> gameInfos = JsonUtils.jsonToList(list, GameInfo.class);
                    if (gameInfos != null && gameInfos.size() > 0) {
                        // Example: with indexPage at 1 and a page of rows, the rows are appended,
                        // indexPage becomes 2, and the next load more asks for page 2.
                        newGameAdapter.addData(gameInfos);
                        indexPage++;
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        // An empty first page means the tab has no data at all, so load more is
                        // turned off until a page brings rows again. An empty later page keeps the rows already shown and only
                        // shows a toast.
                        if(indexPage == 1){
                            emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                }else{
                    // This is the same split as the empty-array case above: no-data with load-more
                    // off on page 1, and only a toast on later pages.
                    if(indexPage == 1){
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                        refreshLayout.setEnableLoadMore(false);
                    }else{
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // A reply after the activity is gone is dropped, as in onSuccess.
                if (getActivity() == null) {
                    return;
                }
                // Any failure shows the no-data layout, even over pages already on screen.
                // indexPage is left as it was, so a later load more asks for the same page again.
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Keeps no paging state: it never calls finishLoadMore or changes indexPage, since the news
     * tab has no load-more listener.
     */
    private void requestNewsData(){
        // The fixed page "1" of PER_PAGE means at most 20 news items, and the refresh handler
        // clears the adapter first, so rows are not duplicated.
        HttpModel.getNewsList(getActivity(), "list", "", "new", "", "", "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum","1",Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String list = JsonUtils.getObjectJson(data,"list");
                if(!TextUtils.isEmpty(list)){
                    List<NewsInfo> newsInfos = JsonUtils.jsonToList(list, NewsInfo.class);
                    // Unlike the paged lists, any empty reply shows no-data, because every news
                    // request is for the first page.
                    if (newsInfos != null && newsInfos.size() > 0) {
                        newsAdapter.addData(newsInfos);
                    } else {
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                    }
                }else{
                    emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // Only the refresh spinner is stopped here, because the news tab never starts a
                // load-more.
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Pages through getServicesList into openAdapter, following the same reply rules as
     * requestData.
     */
    private void requestOpenData(){
        // indexPage is turned into the page string by concatenation, so 2 becomes "2". The "ready"
        // and "0" arguments are passed as they stand.
        HttpModel.getServicesList(mContext,"ready", "0", indexPage + "", Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String list = JsonUtils.getObjectJson(data,"list");
                if(!TextUtils.isEmpty(list)){
                    List<OpenInfo> openInfos = JsonUtils.jsonToList(list, OpenInfo.class);
                    if (openInfos != null && openInfos.size() > 0) {
                        openAdapter.addData(openInfos);
                        // Moving to the next page only after rows arrive means an empty or failed
                        // page is asked for again on the next load more.
                        indexPage++;
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        if(indexPage ==1){
                            emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                }else{
                    // A blank or missing "list" on page 1 shows no-data and turns load-more off.
                    // On later pages it only shows a toast.
                    if(indexPage ==1){
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                        refreshLayout.setEnableLoadMore(false);
                    }else{
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // Failure shows no-data and stops both spinners, leaving indexPage unchanged.
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * This works like requestData except that it asks for the "recommend" list and fills
     * recommendAdapter. The two share indexPage, but only one of them ever runs in a given
     * instance.
     */
    private void requestRecommendGame(){
        HttpModel.getGamelist(mContext, "all", "recommend", "yunying", "", "id,name,icon,catagoryId,gamePic,playNum,type,shortDesc", "", "", "", indexPage, Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String list = JsonUtils.getObjectJson(data,"list");
                if(!TextUtils.isEmpty(list)){
                    List<GameInfo> gameInfos = JsonUtils.jsonToList(list, GameInfo.class);
                    // For example, an empty page 3 keeps the rows from pages 1 and 2, shows a
                    // toast, and leaves indexPage at 3.
                    if (gameInfos != null && gameInfos.size() > 0) {
                        recommendAdapter.addData(gameInfos);
                        indexPage++;
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        if(indexPage == 1){
                            emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                }else{
                    if(indexPage == 1){
                        emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                        refreshLayout.setEnableLoadMore(false);
                    }else{
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // Failure handling matches requestData: no-data is shown, both spinners stop, and
                // the page is not advanced.
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Unregistering before the adapters are nulled means onDownloadEvent is no longer delivered
     * afterwards, so it cannot reach a nulled adapter. Clearing the fields drops this fragment's
     * references to the adapters.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        recommendAdapter = null;
        newGameAdapter = null;
        newsAdapter = null;
        openAdapter = null;
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it can touch adapters directly.
     * Statuses 1001 and 1002 repaint the whole list; any other status is passed to the adapter's
     * updateDownload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        String title = getArguments().getString("title");
        if (event != null) {
            if (event.getStatus() == 1001 || event.getStatus() == 1002) {
                // The "热推" tab goes to recommendAdapter. Every other title falls through to
                // newGameAdapter, which is null on the news and "新开服" tabs, so those tabs ignore
                // the event.
                if(title.equals("热推")){
                    recommendAdapter.notifyDataSetChanged();
                }else if (newGameAdapter != null) {
                    newGameAdapter.notifyDataSetChanged();
                }
            } else {
                if(title.equals("热推")){
                    recommendAdapter.updateDownload(event);
                }else if (newGameAdapter != null) {
                    newGameAdapter.updateDownload(event);
                }
            }
        }
    }
}
