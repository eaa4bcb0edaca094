package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.BannerInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 手游页列表: position 0 is MobileGameAdapter1's header (banner, shortcuts, five sections), then
 * the recommended games, then the paged game rows, both drawn by a NewGameAdapter.
 * Both inner adapters are never attached to a RecyclerView; this adapter hands their
 * onCreateViewHolder/onBindViewHolder on and does all notifying itself.
 */
public class MobileGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_HEAD = 1;
    private static final int VIEW_GAME_ITEM = 2;

    private MobileGameAdapter1 headAdapter;
    private NewGameAdapter gameAdapter;
    private List<GameInfo> recommendList = new ArrayList<>();
    private List<GameInfo> list;
    /**
     * What gameAdapter shows (shared with it): recommendList then list.
     */
    private List<GameInfo> rows = new ArrayList<>();
    /**
     * The header holder last bound, and whether it must be bound again. A header bind restarts its
     * five requests, so it is bound only for a new holder or a new banner, not on every notify.
     */
    private RecyclerView.ViewHolder headHolder;
    private boolean headChanged = true;

    /**
     * mContext must be an Activity: the header and the rows cast it for their clicks.
     */
    public MobileGameAdapter(Context context, List<GameInfo> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        headAdapter = new MobileGameAdapter1(context);
        gameAdapter = new NewGameAdapter(context, rows);
        // "" keeps the screenshot strips on the first three rows.
        gameAdapter.setLayoutName("");
        // Position ids let a notify hand the same (non-recyclable) header holder back, so it is
        // not rebuilt and its requests are not sent again.
        setHasStableIds(true);
        updateRows();
    }

    private void updateRows() {
        rows.clear();
        rows.addAll(recommendList);
        rows.addAll(list);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_HEAD : VIEW_GAME_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEAD) {
            return headAdapter.onCreateViewHolder(parent, viewType);
        }
        return gameAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            if (holder != headHolder || headChanged) {
                headHolder = holder;
                headChanged = false;
                headAdapter.onBindViewHolder(holder, 0);
            }
        } else {
            // NewGameAdapter reads its own list at the position it is given.
            gameAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return 1 + rows.size();
    }

    /**
     * 推荐游戏: shown as the first game rows, before the paged ones.
     */
    public void setRecommendGame(List<GameInfo> data) {
        recommendList.clear();
        recommendList.addAll(data);
        updateRows();
        notifyDataSetChanged();
    }

    /**
     * 添加广告: the header rebinds (and so reloads its sections) with the new banner.
     */
    public void addBanner(List<BannerInfo> bannerInfoList) {
        headAdapter.addBanner(bannerInfoList);
        headChanged = true;
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo> data) {
        list.addAll(data);
        updateRows();
        notifyDataSetChanged();
    }

    /**
     * Empties the recommended and paged rows and tells the view at once, like the other adapters.
     */
    public void clearData() {
        recommendList.clear();
        list.clear();
        rows.clear();
        notifyDataSetChanged();
    }

    /*更新下载*/
    public void updateDownload(DownloadEvent event) {
        // The header's sections exist only after its first bind.
        if (headHolder != null) {
            headAdapter.updateDownload(event);
        }
        notifyDataSetChanged();
    }
}
