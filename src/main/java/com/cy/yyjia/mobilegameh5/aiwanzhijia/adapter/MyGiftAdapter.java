/*
 * An adapter that shows gift rows from a list it shares with its caller. The constructor keeps the
 * given list object itself, or a new empty one for null, and clearData and addData change that
 * same object. Each bind fills in the name, the HTML content, the validity dates or a permanent
 * label, the code and the icon, and sets a copy button that puts the code on the system clipboard.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.DateUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GiftInfo> list;

    public MyGiftAdapter(Context context, List<GiftInfo> list) {
        // The reference itself is stored, so the caller's list changes whenever clearData or
        // addData runs.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycleview_mygift, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder h = (ItemHolder) holder;
            h.tvName.setText(list.get(position).getName());
            // Html.fromHtml turns markup in the content into styled text instead of showing raw
            // tags.
            h.tvLabel.setText(Html.fromHtml(list.get(position).getContent()));
            // Start and end both "0" means no time limit. Both times must be non-null. Otherwise
            // they must parse as whole seconds, e.g. "1500" becomes 1500000 ms, or Long.parseLong
            // throws.
            if (list.get(position).getStartTime().equals("0") && list.get(position).getEndTime().equals("0")) {
                h.tvEndDate.setText("永久有效");
                h.tvStartDate.setVisibility(View.GONE);
                h.dataTodata.setVisibility(View.GONE);
            } else {
                String startDate = DateUtils.formatTime(Long.parseLong(list.get(position).getStartTime()) * 1000);
                String endDate = DateUtils.formatTime(Long.parseLong(list.get(position).getEndTime()) * 1000);
                h.tvEndDate.setText(endDate);
                h.tvStartDate.setText(startDate);
                // Restoring visibility matters because rows are reused: a row last bound to a
                // permanent gift had both views set to GONE.
                h.tvStartDate.setVisibility(View.VISIBLE);
                h.dataTodata.setVisibility(View.VISIBLE);
            }

            h.tvCode.setText(list.get(position).getCode());

            GlideTool.getInstance().loadImage(mContext, list.get(position).getGameIcon(), h.ivIcon, 16);
            // The listener is replaced on every bind. It reads list.get(position) when clicked, so
            // it copies whatever code sits at that index at that moment.
            h.tvClip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The code is copied as plain text with the label "Label"; the toast confirms
                    // the copy.
                    ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getCode());
                    // Set it as primary clip data to copy text to system clipboard
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast(mContext, "复制成功");

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so the list must change only together
        // with a notify call.
        return list.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_clip)
        TextView tvClip;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.data_to_data)
        TextView dataTodata;


        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The view is told at once, so it never lays out rows that are gone.
     */
    public void clearData() {
        // This also empties the caller's list, because the same object is shared.
        this.list.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GiftInfo> list) {
        // New gifts go after the current rows; the full refresh rebinds every visible row, not
        // just the added ones.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

}
