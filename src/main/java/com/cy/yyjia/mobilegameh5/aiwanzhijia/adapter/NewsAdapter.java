/*
 * Shows a list of NewsInfo groups, each row holding a nested RecyclerView of that group's news
 * items. On each bind, a new NewsSingleAdapter receives the group's items and name, with a
 * vertical LinearLayoutManager and one spacing decoration. addData and clearData change the shared
 * list and redraw every row.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsGameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.NewsInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private List<NewsInfo> list;

    /**
     * A null list becomes an empty one; otherwise the caller's list object is the one that addData
     * and clearData change.
     */
    public NewsAdapter(Activity activity, List<NewsInfo> list) {
        mActivity = activity;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_news, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            List<NewsGameInfo> newsGameInfos = list.get(position).getNews();
            // A row with no news shows no inner list, whatever the holder showed before.
            if (newsGameInfos != null && newsGameInfos.size() > 0) {
                // A fresh inner adapter and layout manager are set on every bind, replacing those
                // of the row shown before.
                NewsSingleAdapter newsSingleAdapter = new NewsSingleAdapter(mActivity, newsGameInfos, list.get(position).getName());
                ((ItemHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                ((ItemHolder) holder).recyclerView.setAdapter(newsSingleAdapter);
                // A rebound holder keeps its decoration, so it is added only once.
                if (((ItemHolder) holder).recyclerView.getItemDecorationCount() == 0) {
                    ((ItemHolder) holder).recyclerView.addItemDecoration(
                            new SpacingItemDecoration(mActivity, RecyclerView.VERTICAL,
                                    mActivity.getResources().getDimensionPixelSize(R.dimen.item_line),
                                    R.color.spacing_line_thick));
                }
            } else {
                ((ItemHolder) holder).recyclerView.setAdapter(null);
            }
        }
    }

    /**
     * Appends and redraws every row; a null data list makes addAll throw NullPointerException.
     */
    public void addData(List<NewsInfo> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The view is told at once, so it never lays out rows that are gone.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // list is assigned a non-null value in the constructor and never reassigned, so this
        // returns its size.
        return list == null ? 0 : list.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
