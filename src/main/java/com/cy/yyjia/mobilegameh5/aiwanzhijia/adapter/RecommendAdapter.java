/*
 * Binds a list of GameInfo into cells of R.layout.item_recommend. Each cell loads the game's icon
 * through GlideTool and shows its name. Tapping a cell puts the game's id under "game_id" in a
 * Bundle and hands it to JumpUtils to open GameDetailActivity. The adapter keeps the list it is
 * given rather than a copy and has no methods of its own to change it.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GameDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐游戏宫格: icon and name per cell; a tap opens the game's detail page.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GameInfo> list;

    public RecommendAdapter(Context context, List<GameInfo> list) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            GlideTool.getInstance().loadImage(mContext, list.get(position).getIcon(), ((ItemHolder) holder).ivIcon, 16);
            ((ItemHolder) holder).tvName.setText(list.get(position).getName());
            // Each bind sets a new listener, replacing the one a recycled view held, so a tap uses
            // the position from that view's latest bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", list.get(position).getId());
                    // mContext is cast to Activity here, so the adapter must be built with an
                    // Activity context; any other context throws ClassCastException on the first
                    // tap.
                    JumpUtils.Jump2OtherActivity((Activity) mContext, GameDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the icon and name views once per inflated cell, so each bind reuses them instead of
     * searching the layout again.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ItemHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
