/*
 * Lists gift rows from a list that it shares with the caller when one is given. onBindViewHolder
 * fills a row and sets a click that opens GiftDetailActivity with the row's gift id. addData
 * appends rows and redraws the whole list.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关礼包: name, HTML content and what is left; a row opens that gift's detail.
 */
public class GiftDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private List<GiftInfo> list;

    public GiftDetailAdapter(Activity activity, List<GiftInfo> list) {
        mActivity = activity;
        // A null list is replaced by an empty one, so getItemCount and addData never see null. A
        // non-null list is kept, not copied, so the caller's later changes show up here.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_detail, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            GiftInfo info = list.get(position);
            GlideTool.getInstance().loadImage(mActivity, info.getGameIcon(), itemHolder.ivIcon, 16);
            itemHolder.tvName.setText(info.getName());
            // The content passes through Utils.checkEmpty before Html.fromHtml renders its markup.
            itemHolder.tvContent.setText(Html.fromHtml(Utils.checkEmpty(info.getContent())));
            // The percent follows the "剩余" prefix; for example, a percent of 30 gives "剩余30%".
            itemHolder.tvPercent.setText("剩余" + info.getPercent() + "%");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id is read from the list when the row is tapped, using the position
                    // captured at bind time.
                    bundle.putString("gift_id", list.get(position).getId());
                    JumpUtils.Jump2OtherActivity(mActivity, GiftDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addData(List<GiftInfo> data) {
        // There is no clear method here, so rows only accumulate; every add redraws the whole
        // list.
        list.addAll(data);
        notifyDataSetChanged();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvContent;
        TextView tvPercent;

        public ItemHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvPercent = view.findViewById(R.id.tv_percent);
        }
    }
}
