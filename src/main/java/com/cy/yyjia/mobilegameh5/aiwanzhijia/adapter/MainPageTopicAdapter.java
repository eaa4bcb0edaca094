/*
 * Drives a vertical list of five fixed sections, one per position from 0 to 4: recommended games,
 * new releases, game gifts, news and topics. Each row holds a title, an action image and a nested
 * RecyclerView. The setters store a section's list and call notifyDataSetChanged, and
 * onBindViewHolder then builds a fresh nested adapter, layout manager and decorations for that
 * position. The action image either opens a full-list screen or, for position 0, fetches a new
 * random pick through refreshRecomGame, which replaces only the nested list.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.NewGamesActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.NewsActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SubjectActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsGameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.SubjectInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主界面
 */
public class MainPageTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, resources and nested adapters; every jump handler casts it to Activity,
     * so it must be an Activity or a click throws ClassCastException.
     */
    private Context mContext;

    /**
     * Each section keeps its data list together with the nested adapter last built from it; the
     * adapter field is replaced on every bind of that section.
     */
    private List<GameInfo> recomList;
    private RecommendAdapter recommendAdapter;

    /**
     * New releases feed position 1; the lists below feed positions 2, 3 and 4 in the order they
     * are declared.
     */
    private List<GameInfo> newReleaseList;
    private NewGameAdapter newReleaseAdapter;

    private List<GiftInfo> gameGiftList;
    private GiftAdapter giftAdapter;

    private List<NewsGameInfo> newsInfoList;
    private NewsSubjectContentAdapter newsAdapter;

    private List<SubjectInfo> subjectInfoList;
    private SubjectAdapter subjectAdapter;

    public MainPageTopicAdapter(Context context) {
        mContext = context;
    }

    /**
     * All five positions share one row layout, so viewType is not consulted; the sections differ
     * only in what onBindViewHolder puts into the row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycleview_mainsecond, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // ItemHolder is the only holder type this adapter creates, so this check always passes.
        if (viewHolder instanceof ItemHolder) {
            // A section is filled only when its list is non-null and non-empty. Otherwise the row
            // keeps whatever the layout or an earlier bind left in it. A filled section drops the
            // decorations of an earlier bind before adding its own.
            if (position == 0) {
                // The row is filled only when there is at least one game; recomList.size() also
                // sizes the grid spacing decoration added below.
                if (recomList != null && recomList.size() > 0) {
                    ((ItemHolder) viewHolder).moduleTitle.setText("精品推荐");
                    // This section shows a refresh icon, while the other four show the arrow
                    // image.
                    Glide.with(viewHolder.itemView).asBitmap().fitCenter().load(R.drawable.icon_refresh).into(((ItemHolder) viewHolder).moduleImage);

                    // Four columns laid out vertically, so 8 games fill two rows of 4.
                    GridLayoutManager manager = new GridLayoutManager(mContext, 4);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    // A new nested adapter wraps recomList itself, not a copy, on every bind.
                    recommendAdapter = new RecommendAdapter(mContext, recomList);
                    while (((ItemHolder) viewHolder).recyclerView.getItemDecorationCount() > 0) {
                        ((ItemHolder) viewHolder).recyclerView.removeItemDecorationAt(0);
                    }
                    ((ItemHolder) viewHolder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, RecyclerView.VERTICAL, 1, R.color.white));
                    ((ItemHolder) viewHolder).recyclerView.addItemDecoration(new GridSpacingItemDecoration(recomList.size(), 2, false, false));
                    ((ItemHolder) viewHolder).recyclerView.setLayoutManager(manager);
                    ((ItemHolder) viewHolder).recyclerView.setAdapter(recommendAdapter);
                }
                ((ItemHolder) viewHolder).moduleImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This listener is attached outside the list check, so the refresh can run
                        // even while recomList is empty; it receives this row's nested list, so
                        // the result lands in the visible row.
                        refreshRecomGame(((ItemHolder) viewHolder).recyclerView);
                    }
                });

            } else if (position == 1) {
                // Position 1 shows new releases in a single column with a divider decoration sized
                // from the item_line dimension; its arrow opens the new-games screen.
                if (newReleaseList != null && newReleaseList.size() > 0) {
                    ((ItemHolder) viewHolder).moduleTitle.setText("最新上架");
                    Glide.with(viewHolder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(((ItemHolder) viewHolder).moduleImage);

                    // A fresh NewGameAdapter wraps newReleaseList itself on every bind.
                    newReleaseAdapter = new NewGameAdapter(mContext, newReleaseList);
                    newReleaseAdapter.setLayoutName("");
                    ((ItemHolder) viewHolder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    while (((ItemHolder) viewHolder).recyclerView.getItemDecorationCount() > 0) {
                        ((ItemHolder) viewHolder).recyclerView.removeItemDecorationAt(0);
                    }
                    ((ItemHolder) viewHolder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, RecyclerView.VERTICAL, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    ((ItemHolder) viewHolder).recyclerView.setAdapter(newReleaseAdapter);
                    ((ItemHolder) viewHolder).moduleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike at position 0, this listener is attached only when the
                            // section has data.
                            JumpUtils.Jump2OtherActivity((Activity) mContext, NewGamesActivity.class);
                        }
                    });
                }

            } else if (position == 2) {
                // Position 2 follows the same steps as position 1 with the gift list, and its
                // arrow opens the gift screen.
                if (gameGiftList != null && gameGiftList.size() > 0) {
                    ((ItemHolder) viewHolder).moduleTitle.setText("手游礼包");
                    Glide.with(viewHolder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(((ItemHolder) viewHolder).moduleImage);

                    giftAdapter = new GiftAdapter(mContext, gameGiftList);
                    ((ItemHolder) viewHolder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    while (((ItemHolder) viewHolder).recyclerView.getItemDecorationCount() > 0) {
                        ((ItemHolder) viewHolder).recyclerView.removeItemDecorationAt(0);
                    }
                    ((ItemHolder) viewHolder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, RecyclerView.VERTICAL, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    ((ItemHolder) viewHolder).recyclerView.setAdapter(giftAdapter);

                    ((ItemHolder) viewHolder).moduleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.Jump2OtherActivity((Activity) mContext, GiftActivity.class);
                        }
                    });
                }
            } else if (position == 3) {
                // Position 3 does the same with news items and opens the news screen.
                if (newsInfoList != null && newsInfoList.size() > 0) {
                    ((ItemHolder) viewHolder).moduleTitle.setText("新闻资讯");
                    Glide.with(viewHolder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(((ItemHolder) viewHolder).moduleImage);

                    newsAdapter = new NewsSubjectContentAdapter(mContext, newsInfoList);
                    ((ItemHolder) viewHolder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    while (((ItemHolder) viewHolder).recyclerView.getItemDecorationCount() > 0) {
                        ((ItemHolder) viewHolder).recyclerView.removeItemDecorationAt(0);
                    }
                    ((ItemHolder) viewHolder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, RecyclerView.VERTICAL, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    ((ItemHolder) viewHolder).recyclerView.setAdapter(newsAdapter);

                    ((ItemHolder) viewHolder).moduleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.Jump2OtherActivity((Activity) mContext, NewsActivity.class);
                        }
                    });
                }
            } else if (position == 4) {
                // Position 4 does the same with topics and opens the topic screen; no later
                // position occurs because getItemCount returns 5.
                if (subjectInfoList != null && subjectInfoList.size() > 0) {
                    ((ItemHolder) viewHolder).moduleTitle.setText("热门专题");
                    Glide.with(viewHolder.itemView).asBitmap().fitCenter().load(R.drawable.icon_main_right).into(((ItemHolder) viewHolder).moduleImage);

                    subjectAdapter = new SubjectAdapter(mContext, subjectInfoList);
                    ((ItemHolder) viewHolder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    while (((ItemHolder) viewHolder).recyclerView.getItemDecorationCount() > 0) {
                        ((ItemHolder) viewHolder).recyclerView.removeItemDecorationAt(0);
                    }
                    ((ItemHolder) viewHolder).recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, RecyclerView.VERTICAL, mContext.getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
                    ((ItemHolder) viewHolder).recyclerView.setAdapter(subjectAdapter);

                    ((ItemHolder) viewHolder).moduleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.Jump2OtherActivity((Activity) mContext, SubjectActivity.class);
                        }
                    });
                }
            }

        }
    }

    /**
     * Holds the three views that every section fills, found once per inflated row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView moduleTitle;
        private ImageView moduleImage;
        private RecyclerView recyclerView;

        public ItemHolder(@NonNull View view) {
            super(view);
            // These ids must exist in item_recycleview_mainsecond; findViewById returns null for a
            // missing one, and the first bind that uses that field then throws.
            moduleTitle = view.findViewById(R.id.mainsencond_titile);
            moduleImage = view.findViewById(R.id.mainsencond_iamge);
            recyclerView = view.findViewById(R.id.recyclerView);
        }

    }

     // 设置推荐游戏
    public void setRecommendGame(List<GameInfo> list) {
        // The previously stored list is emptied in place before the reference is replaced, and
        // then every row is rebound; storing null or an empty list leaves position 0 unfilled on
        // its next bind.
        if (recomList != null && recomList.size() > 0) {
            recomList.clear();
        }

        this.recomList = list;
        notifyDataSetChanged();
    }

    /**
     * Same replace-and-rebind steps as setRecommendGame, for the new-release list at position 1.
     */
    public void setNewReleaseGame(List<GameInfo> list) {
        if (newReleaseList != null && newReleaseList.size() > 0) {
            newReleaseList.clear();
        }
        this.newReleaseList = list;
        notifyDataSetChanged();
    }

    /**
     * Same steps for the gift list at position 2.
     */
    public void setGameGiftList(List<GiftInfo> list) {
        if (gameGiftList != null && gameGiftList.size() > 0) {
            gameGiftList.clear();
        }
        this.gameGiftList = list;
        notifyDataSetChanged();
    }

    /**
     * Same steps for the news list at position 3.
     */
    public void setNewsInfoList(List<NewsGameInfo> list) {
        if (newsInfoList != null && newsInfoList.size() > 0) {
            newsInfoList.clear();
        }
        this.newsInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * Same steps for the topic list at position 4.
     */
    public void setSubjectInfoList(List<SubjectInfo> list) {
        if (subjectInfoList != null && subjectInfoList.size() > 0) {
            subjectInfoList.clear();
        }
        this.subjectInfoList = list;
        notifyDataSetChanged();
    }

    // 刷新随机推荐游戏
    private void refreshRecomGame(RecyclerView recyclerView) {
        // Requests page 1 of the game list with Constants.PER_PAGE entries and the fixed arguments
        // shown; the success callback changes only the nested RecyclerView passed in, never the
        // stored lists.
        HttpModel.getGamelist(mContext, "all", "recommend", "yunying", "", "", "", "", "", 1, Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // The list field of the response is read as a JSON string; an empty result ends
                // the refresh and leaves the row unchanged.
                String recomRandomStr = JsonUtils.getObjectJson(data, "list");
                if (!TextUtils.isEmpty(recomRandomStr)) {
                    List<GameInfo> recomRandomList = JsonUtils.jsonToList(recomRandomStr, GameInfo.class);
                    if (recomRandomList != null && recomRandomList.size() > 0) {
                        //洗牌
                        Collections.shuffle(recomRandomList);
                        //游戏的长度一 和神马x8作比较 取最小值
                        int index = recomRandomList.size() > 8 ? 8 : recomRandomList.size();

                        List<GameInfo> mReal = new ArrayList<>();
                        for (int i = 0; i < index; i++) {
                            mReal.add(recomRandomList.get(i));
                        }
                        // Same four-column grid as the bind of position 0, so a full pick of 8
                        // fills two rows.
                        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        // Only the nested list gets the new pick. recomList is untouched, so a
                        // later rebind of position 0 shows recomList again. The old decorations go
                        // first, as in a bind.
                        recommendAdapter = new RecommendAdapter(mContext, mReal);
                        while (recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                        }
                        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, RecyclerView.VERTICAL, 1, R.color.white));
                        // The grid spacing decoration is sized from the new pick, matching the
                        // number of items now shown.
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(mReal.size(), 2, false, false));
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(recommendAdapter);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
            }

        });
    }

    @Override
    public int getItemCount() {
        // Fixed at five, so every section row exists before its data arrives; each setter's
        // notifyDataSetChanged later fills it.
        return 5;
    }

}
