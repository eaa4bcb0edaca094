/*
 * Shows topic rows from a list of SubjectInfo. Each row of R.layout.item_subject gets its picture
 * loaded through GlideTool and its title and short description set as text. Callers replace the
 * contents by calling clearData and then addData. Each of those notifies the RecyclerView that the
 * whole data set changed. Both change the very list passed to the constructor, so the caller's
 * list changes with them.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.SubjectInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题: a wide picture with the title and short description. There is no topic screen to open.
 */
public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SubjectInfo> list;

    public SubjectAdapter(Context context, List<SubjectInfo> list) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and clearData work before any data
        // arrives.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            GlideTool.getInstance().loadImage(mContext, list.get(position).getPic(), itemHolder.ivPic, 16);
            itemHolder.tvTitle.setText(list.get(position).getTitle());
            itemHolder.tvShortDesc.setText(list.get(position).getShortDesc());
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

    /**
     * Appends after the existing rows. notifyDataSetChanged rebinds every row, not only the new
     * ones.
     */
    public void addData(List<SubjectInfo> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up the picture, title and description views once per inflated row, for reuse on every
     * bind.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvShortDesc;

        public ItemHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
            tvTitle = view.findViewById(R.id.tv_title);
            tvShortDesc = view.findViewById(R.id.tv_short_desc);
        }
    }
}
