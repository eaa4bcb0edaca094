/*
 * Shows a fixed list of news items, with one title and date per row. The list is the one passed
 * in, or an empty list when that is null, and this adapter has no method to change it afterwards.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsGameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯: one compact row per news item (title and date). A row opens nothing.
 */
public class NewsSubjectContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NewsGameInfo> list;

    public NewsSubjectContentAdapter(Context context, List<NewsGameInfo> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_subject_content, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes ItemHolder, so every holder passes this check. The date
        // uses NewsSingleAdapter.formatDate, so both news lists show times the same way and fall
        // back to the raw text for non-numbers.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).tvTitle.setText(list.get(position).getTitle());
            ((ItemHolder) holder).tvDate.setText(NewsSingleAdapter.formatDate(Utils.checkEmpty(list.get(position).getDateline())));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;

        public ItemHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDate = view.findViewById(R.id.tv_date);
        }
    }
}
