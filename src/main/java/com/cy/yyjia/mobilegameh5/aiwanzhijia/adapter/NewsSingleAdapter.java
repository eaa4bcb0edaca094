/*
 * Lists news rows that all share one category label, set once in the constructor. onBindViewHolder
 * fills the picture, texts and label for each row. The static formatDate turns the server's second
 * count into display text, and NewsSubjectContentAdapter uses it as well. clearData and addData
 * change the list and redraw everything.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsGameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.DateUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表: picture, title, subtitle, date and view count; the category name, when given, as a
 * small label. There is no news screen, so a row opens nothing.
 */
public class NewsSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private List<NewsGameInfo> list;
    /**
     * Applies to every row; an empty or null name hides the label.
     */
    private String categoryName;

    public NewsSingleAdapter(Activity activity, List<NewsGameInfo> list, String categoryName) {
        mActivity = activity;
        this.categoryName = categoryName;
        // A null list becomes a new empty one; a given list is kept as is and shared with the
        // caller.
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_single, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            NewsGameInfo info = list.get(position);
            GlideTool.getInstance().loadImage(mActivity, info.getPic(), itemHolder.ivPic, 16);
            itemHolder.tvTitle.setText(info.getTitle());
            itemHolder.tvSubTitle.setText(info.getSubTitle());
            // The dateline goes through checkEmpty and then formatDate, which shows a numeric
            // value as a formatted time and anything else unchanged.
            itemHolder.tvDate.setText(formatDate(Utils.checkEmpty(info.getDateline())));
            // The view count follows the "阅读 " prefix as sent.
            itemHolder.tvViewNum.setText("阅读 " + info.getViewNum());
            // Since the name is fixed for the adapter, every row either shows the same label or
            // hides it.
            if (TextUtils.isEmpty(categoryName)) {
                itemHolder.tvCategory.setVisibility(View.GONE);
            } else {
                itemHolder.tvCategory.setText(categoryName);
                itemHolder.tvCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The server sends seconds; text that is not a number is shown as it is.
     */
    static String formatDate(String seconds) {
        try {
            // Seconds are scaled to milliseconds before formatting; for example, "90" becomes
            // 90000 ms. A blank or non-numeric string makes parseLong throw and is returned
            // unchanged.
            return DateUtils.formatTime(Long.parseLong(seconds) * 1000);
        } catch (NumberFormatException e) {
            return seconds;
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

    public void addData(List<NewsGameInfo> data) {
        // New items go after the current ones, and the whole list is redrawn.
        list.addAll(data);
        notifyDataSetChanged();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvCategory;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDate;
        TextView tvViewNum;

        public ItemHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
            tvCategory = view.findViewById(R.id.tv_category);
            tvTitle = view.findViewById(R.id.tv_title);
            tvSubTitle = view.findViewById(R.id.tv_sub_title);
            tvDate = view.findViewById(R.id.tv_date);
            tvViewNum = view.findViewById(R.id.tv_view_num);
        }
    }
}
