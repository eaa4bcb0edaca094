/*
 * Lists server openings from a list shared with the caller when one is given. Each bind loads the
 * icon, shows the name and server, converts the opening time with the adapter's one
 * SimpleDateFormat, and colours the status by whether it equals Constants.READY. A tapped row
 * opens GameDetailActivity for the row's game id. clearData and addData change the list and redraw
 * it all.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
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
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.OpenInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 开服列表: game icon and name, server, opening time and status. A row opens the game's detail.
 */
public class OpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private List<OpenInfo> list;
    /**
     * Month-day and hour-minute only, so the year is not shown; the same formatter is reused on
     * every bind.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public OpenAdapter(Activity activity, List<OpenInfo> list) {
        mActivity = activity;
        // A null list is swapped for an empty one; otherwise the caller's list is used directly.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            OpenInfo info = list.get(position);
            GlideTool.getInstance().loadImage(mActivity, info.getIcon(), itemHolder.ivIcon, 16);
            itemHolder.tvName.setText(info.getName());
            itemHolder.tvServer.setText(info.getServer());
            // time is in seconds; anything else is shown as sent.
            String time = Utils.checkEmpty(info.getTime());
            try {
                // Seconds become milliseconds for Date; a blank or non-numeric value makes
                // parseLong throw, and the raw text stays.
                time = format.format(new Date(Long.parseLong(time) * 1000));
            } catch (NumberFormatException e) {
                // keep the raw text
            }
            itemHolder.tvTime.setText(time);
            // Only a status equal to READY reads 即将开启 in the base colour; any other value,
            // including null, reads 已开启 in grey.
            if (Constants.READY.equals(info.getStatus())) {
                itemHolder.tvStatus.setText("即将开启");
                // Colours are set in both branches because a recycled row would otherwise keep the
                // previous row's colour.
                itemHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.base_color));
            } else {
                itemHolder.tvStatus.setText("已开启");
                itemHolder.tvStatus.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The extra is the game's id, not an id of the opening itself, so the detail
                    // screen shows the game.
                    bundle.putString("game_id", list.get(position).getGameId());
                    JumpUtils.Jump2OtherActivity(mActivity, GameDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The view is told at once, so it never lays out rows that are gone.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<OpenInfo> data) {
        // Appends after the current rows and redraws the whole list.
        list.addAll(data);
        notifyDataSetChanged();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvServer;
        TextView tvTime;
        TextView tvStatus;

        public ItemHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvServer = view.findViewById(R.id.tv_server);
            tvTime = view.findViewById(R.id.tv_time);
            tvStatus = view.findViewById(R.id.tv_status);
        }
    }
}
