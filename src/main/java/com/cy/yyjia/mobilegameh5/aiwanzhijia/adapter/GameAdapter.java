/*
 * Shows a list of games as rows and opens a game's detail screen when its row is tapped. Each row
 * has an icon, a name, a play count, an optional size and category, a short description and a
 * button. The game list is one field, which clearData and addData change in place before asking
 * the view to redraw every row. The type string given at construction decides whether the row's
 * button is a visible check button or is hidden.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GameDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GameInfo> list;
    private Context context;
    private String type;
    /**
     * A null list is replaced by an empty one, so getItemCount and addData need no null checks. A
     * non-null list is kept as given, so changes made through addData and clearData also appear in
     * the caller's list. Type must not be null, since binding calls equals on it.
     */
    public GameAdapter(Context context, List<GameInfo> list, String type) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_game,parent,false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            GlideTool.getInstance().loadImage(context, list.get(position).getIcon(), ((ItemHolder) holder).ivIcon, 16);
            ((ItemHolder) holder).tvName.setText(list.get(position).getName());
            ((ItemHolder)holder).tvDownloadCount.setText(Utils.parseDownCount(list.get(position).getPlayNum())+"人");
            // The size is shown only when the string is non-empty and parses above zero, so "0" or
            // "" hides the view. A non-empty string that is not a number makes parseFloat throw.
            if (!TextUtils.isEmpty(list.get(position).getAndroidSize()) && Float.parseFloat(list.get(position).getAndroidSize()) > 0) {
                ((ItemHolder) holder).tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(list.get(position).getAndroidSize())));
                ((ItemHolder) holder).tvAppSize.setVisibility(View.VISIBLE);
            } else {
                ((ItemHolder) holder).tvAppSize.setVisibility(View.GONE);
            }
            // Holders are reused, so visibility is set on every bind, both here and for the size
            // above. Otherwise a row could keep the shown or hidden state of an earlier game.
            if (TextUtils.isEmpty(list.get(position).getCatagoryName())) {
                ((ItemHolder) holder).tvAppSort.setVisibility(View.GONE);
            } else {
                ((ItemHolder) holder).tvAppSort.setText(Utils.checkEmpty(list.get(position).getCatagoryName()));
                ((ItemHolder) holder).tvAppSort.setVisibility(View.VISIBLE);
            }
            ((ItemHolder) holder).tvCompany.setText(list.get(position).getShortDesc());

            // Only the "collection" and "played" types get a visible check button, which opens the
            // same detail screen as a row tap. For any other type the label is still chosen by
            // game type, with "gameapp" getting the download text, but the button is hidden.
            if (type.equals("collection") || type.equals("played")) {
                ((ItemHolder) holder).btnDownload.setText(R.string.check);
                ((ItemHolder) holder).btnDownload.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("game_id", list.get(position).getId());
                        // The context must be an Activity, since it is cast before the jump. The
                        // game id travels under the "game_id" key.
                        JumpUtils.Jump2OtherActivity((Activity) context, GameDetailActivity.class, bundle);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(list.get(position).getType()) && list.get(position).getType().equals("gameapp")) {
                    ((ItemHolder) holder).btnDownload.setText(R.string.status_download);
                } else {
                    ((ItemHolder) holder).btnDownload.setText(R.string.status_start);
                }
                ((ItemHolder) holder).btnDownload.setVisibility(View.GONE);
            }
            // The listener reads the list at the bound position when clicked. The row therefore
            // opens whichever game sits at that index at the time of the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", list.get(position).getId());
                    JumpUtils.Jump2OtherActivity((Activity) context, GameDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_download_count)
        TextView tvDownloadCount;
        @BindView(R.id.tv_app_size)
        TextView tvAppSize;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_app_sort)
        TextView tvAppSort;
        @BindView(R.id.btn_download)
        Button btnDownload;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The view is told at once, so it never lays out rows that are gone.
     */
    public void clearData(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, so pages build up until clearData is called. The argument must not
     * be null, because addAll is called on it.
     */
    public void addData(List<GameInfo> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
