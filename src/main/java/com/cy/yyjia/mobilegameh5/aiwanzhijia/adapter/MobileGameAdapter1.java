/*
 * A RecyclerView adapter that always shows a single header row with an auto-turning banner and a
 * nested list run by MainPageTopicAdapter. Each bind creates a new MainPageTopicAdapter and sends
 * five independent network requests: recommended games, new games, gifts, news and subjects. Each
 * request's success callback reads the "list" JSON member and passes a non-empty parsed list to
 * whichever pageAdapter the field holds when the response arrives. addBanner replaces the banner
 * data and forces a rebind, which repeats all five requests. Header clicks cast the context to
 * Activity, so the adapter must be built with an Activity.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.NewsActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.OpenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.RankActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SubjectActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.BannerInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsGameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.SubjectInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.NetWorkImageView;

import java.util.List;

public class MobileGameAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MainPageTopicAdapter pageAdapter;

    /**
     * Null until addBanner is called; while null, the bind skips banner setup entirely.
     */
    private List<BannerInfo> bannerInfoList;

    public MobileGameAdapter1(Context context) {

        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type and one item, so every holder created here is a HeadHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_home_banner_view1, parent, false);
        return new HeadHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {

            if (bannerInfoList != null) {
                // Recycling is disabled only when banner data exists; with no banner data the
                // holder stays recyclable.
                holder.setIsRecyclable(false); //此处设置很关键  设置holder数据不复用 保持原有的holder数据
                ((HeadHolder) holder).banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetWorkImageView();
                    }
                }, bannerInfoList)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .startTurning(3000);
            }
            ((HeadHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh adapter on every bind drops any data the previous one held; its sections
            // fill in again only as the requests below return.
            pageAdapter = new MainPageTopicAdapter(mContext);
            ((HeadHolder) holder).recyclerView.setAdapter(pageAdapter);

            // The five requests run in parallel with no fixed completion order, and every onError
            // body is empty, so a failed request leaves its section without data.
            getRecomGame();//获取本页推荐游戏数据
            requestData();  //获取本页新上游戏数据
            getGameGift();   //获取本页礼包数据
            requestNews();   //获取本页资讯数据
            getSubjectData(); //获取本页专题数据

        }
    }

    /**
     * Declared as an inner, non-static class so click can read the adapter's mContext.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner banner;
        @BindView(R.id.ll_topic_module)
        RecyclerView recyclerView;


        @OnClick({R.id.ll_rank, R.id.ll_open_server, R.id.ll_special_topic, R.id.ll_news, R.id.ll_gift})
        public void click(View v) {
            Bundle bundle;
            // Only the five ids registered for clicks reach this switch; rank, topic and gift
            // screens open with no extras. The open-server and news screens both get an
            // "open_sort" extra, set to "server" and "test".
            switch (v.getId()) {
                case R.id.ll_rank:
                    // The cast throws ClassCastException if the adapter was built with a
                    // non-Activity context.
                    JumpUtils.Jump2OtherActivity((Activity) mContext, RankActivity.class);
                    break;
                case R.id.ll_open_server:
                    bundle = new Bundle();
                    bundle.putString("open_sort", "server");
                    JumpUtils.Jump2OtherActivity((Activity) mContext, OpenActivity.class, bundle);
                    break;
                case R.id.ll_special_topic:
                    JumpUtils.Jump2OtherActivity((Activity) mContext, SubjectActivity.class);
                    break;
                case R.id.ll_news:
                    bundle = new Bundle();
                    bundle.putString("open_sort", "test");
                    JumpUtils.Jump2OtherActivity((Activity) mContext, NewsActivity.class, bundle);
                    break;
                case R.id.ll_gift:
                    JumpUtils.Jump2OtherActivity((Activity) mContext, GiftActivity.class);
                    break;
            }
        }

        public HeadHolder(View view) {
            super(view);
            // Binding must finish before onBindViewHolder touches banner or recyclerView, since it
            // assigns those fields and registers the click handlers.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 添加广告
     */
    public void addBanner(List<BannerInfo> bannerInfoList) {
        // The list held before is emptied in place, so any other code holding that same list
        // object also sees it emptied.
        if (this.bannerInfoList != null && this.bannerInfoList.size() > 0) {
            this.bannerInfoList.clear();
        }
        this.bannerInfoList = bannerInfoList;
        // Because there is only one row, this rebinds the header: the banner is rebuilt, a new
        // nested adapter is created and all five requests are sent again.
        notifyDataSetChanged();
    }

    /**
     * 获取推荐游戏
     */
    private void getRecomGame() {
        // Asks for page 1 of "recommend" games with Constants.RECOM_PER_PAGE as the count; the
        // empty strings leave the other arguments unset.
        HttpModel.getGamelist(mContext, "all", "recommend", "yunying", "", "", "", "", "", 1, Constants.RECOM_PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String jsonvalue) {
                // Same parse chain in every callback: an empty "list" string, a null parse result
                // or an empty list all leave pageAdapter unchanged.
                String list = JsonUtils.getObjectJson(jsonvalue, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<GameInfo> gameInfos = JsonUtils.jsonToList(list, GameInfo.class);
                    if (gameInfos != null && gameInfos.size() > 0) {
                        // pageAdapter is read when the callback runs, so a reply that arrives
                        // after a rebind goes to the newer adapter.
                        pageAdapter.setRecommendGame(gameInfos);
                    }
                }
            }

            @Override
            public void onError(int resultCode, String msg, Exception e) {

            }
        });
    }

    /**
     * 获取游戏礼包数据
     */
    private void getGameGift() {
        // The gift request includes the stored user id from SPModel, with "new", "1" and "5"
        // passed as the last string arguments.
        HttpModel.getGiftList(mContext, "list", SPModel.getUserId(mContext), "", "", "new", "1", "5", new CodeDataResult() {
            @Override
            public void onSuccess(String jsonvalue) {
                String list = JsonUtils.getObjectJson(jsonvalue, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<GiftInfo> giftInfos = JsonUtils.jsonToList(list, GiftInfo.class);
                    if (giftInfos != null && giftInfos.size() > 0) {
                        pageAdapter.setGameGiftList(giftInfos);
                    }
                }
            }

            @Override
            public void onError(int resultCode, String msg, Exception e) {

            }
        });
    }

    /*获取新上游戏*/
    private void requestData() {
        // This call differs from getRecomGame by "new" in place of "recommend", a comma-separated
        // name list, and "10" in place of Constants.RECOM_PER_PAGE.
        HttpModel.getGamelist(mContext, "all", "new", "yunying", "", "id,name,icon,catagoryId,gamePic,playNum,type,shortDesc", "", "", "", 1, "10", new CodeDataResult() {
            @Override
            public void onSuccess(String jsonvalue) {
                String list = JsonUtils.getObjectJson(jsonvalue, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<GameInfo> gameInfos = JsonUtils.jsonToList(list, GameInfo.class);
                    if (gameInfos != null && gameInfos.size() > 0) {
                        pageAdapter.setNewReleaseGame(gameInfos);
                    }
                }
            }

            @Override
            public void onError(int resultCode, String msg, Exception e) {

            }
        });
    }

    /**
     * 获取游戏资讯
     */
    private void requestNews() {
        // The news request passes "12", the comma-separated name list, then "1" and "5"; the other
        // arguments are empty.
        HttpModel.getNewsList(mContext, "list", "", "", "", "12", "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", "5", new CodeDataResult() {
            @Override
            public void onSuccess(String jsonvalue) {
                String list = JsonUtils.getObjectJson(jsonvalue, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<NewsGameInfo> newsGameInfos = JsonUtils.jsonToList(list, NewsGameInfo.class);
                    if (newsGameInfos != null && newsGameInfos.size() > 0) {
                        pageAdapter.setNewsInfoList(newsGameInfos);
                    }
                }
            }

            @Override
            public void onError(int resultCode, String msg, Exception e) {

            }
        });
    }

    /**
     * 获取专题数据
     */

    private void getSubjectData() {
        // The subject request passes "new", "1" and "3" after the empty argument.
        HttpModel.getSubjectList(mContext, "list", "", "new", "1", "3", new CodeDataResult() {
            @Override
            public void onSuccess(String jsonvalue) {
                String list = JsonUtils.getObjectJson(jsonvalue, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<SubjectInfo> subjectInfos = JsonUtils.jsonToList(list, SubjectInfo.class);
                    if (subjectInfos != null && subjectInfos.size() > 0) {
                        pageAdapter.setSubjectInfoList(subjectInfos);
                    }
                }
            }

            @Override
            public void onError(int resultCode, String msg, Exception e) {

            }
        });
    }

    /*更新下载*/
    public void updateDownload(DownloadEvent event) {
        // The event is not read; every nested row is redrawn. pageAdapter is only set by a bind,
        // so this must not run before the first bind.
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at one so that only the header row is ever created.
        return 1;
    }
}
