/*
 * Shows gift packs as rows with a game icon, a name, an end date, the remaining percentage as both
 * text and a progress bar, and HTML content. Each row's button either copies an already received
 * code to the clipboard or asks the server for one through HttpModel.getGiftList. On success the
 * code is stored on the GiftInfo, so the next bind shows the copy label. Tapping the row opens the
 * gift detail screen. The list passed in is kept as the backing list, and clearData and addData
 * change it in place with a full refresh.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.LoginActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog.GiftCodeDialog;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GiftInfo> list;
    private Context mContext;
    /**
     * A null list becomes an empty one, so getItemCount never sees null.
     */
    public GiftAdapter(Context context, List<GiftInfo> mList){
        if(mList!=null){
            list=mList;
        }else {
            list=new ArrayList<>();
        }
        mContext=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_gift, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemHolder){
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tvName.setText(list.get(position).getName());
            GlideTool.getInstance().loadImage(mContext, list.get(position).getGameIcon(), itemHolder.ivIcon,16);
            itemHolder.tvDate.setText(list.get(position).getDateline());
            // getPercent is a string. It is shown with a percent sign and parsed as an int for the
            // bar, so it must hold a whole number.
            itemHolder.tvSurplus.setText(list.get(position).getPercent()+"%");
            itemHolder.progressBar.setProgress(Integer.parseInt(list.get(position).getPercent()));
            // The content is rendered as HTML, so markup in it is shown formatted rather than as
            // tags.
            itemHolder.tvLabel.setText(Html.fromHtml(list.get(position).getContent()));
            // A non-empty code means this gift was already received, so the button offers copying.
            // A null or empty code offers receiving instead.
            if(list.get(position).getCode()!=null&&list.get(position).getCode().length()>0){
                itemHolder.btnReceive.setText(mContext.getResources().getString(R.string.copy));
            }else {
                itemHolder.btnReceive.setText(mContext.getResources().getString(R.string.label_receive));
            }
            itemHolder.btnReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code is read again at click time, so a code received after binding is
                    // copied rather than requested a second time.
                    if(list.get(position).getCode()!=null&& list.get(position).getCode().length()>0){
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", list.get(position).getCode());
                        // The code goes to the clipboard as plain text, and then a short toast
                        // confirms it.
                        cmb.setPrimaryClip(mClipData);
                        ToastUtils.showShortToast(mContext,"复制成功");
                    }else {
                        // Only the user id from SPModel and the gift id are filled in. The other
                        // string arguments after "gift" are passed empty.
                        HttpModel.getGiftList(mContext, "gift", SPModel.getUserId(mContext),"",list.get(position).getId(),"","",
                                "", new CodeDataResult() {
                                    @Override
                                    public void onSuccess(String data) {
                                        // Non-null data is the received code. It is kept on the
                                        // item and shown in a dialog, and the button switches to
                                        // copy while the holder still shows this item.
                                        if (data!=null){
                                            list.get(position).setCode(data);
                                            // If the holder was recycled to another row before the
                                            // reply arrived, getAdapterPosition differs. In that
                                            // case only the stored code changes, and the next bind
                                            // of this row shows the copy label.
                                            if (holder.getAdapterPosition() == position) {
                                                itemHolder.btnReceive.setText(mContext.getResources().getString(R.string.copy));
                                            }
                                            // The dialog is built from mContext cast to Activity,
                                            // so mContext must be one.
                                            new GiftCodeDialog((Activity) mContext,data).show();
                                            ToastUtils.showShortToast(mContext,R.string.receive_successful);
                                        }else {
                                            ToastUtils.showShortToast(mContext,R.string.receive_failure);
                                        }
                                    }
                                    @Override
                                    public void onError(int code, String msg, Exception e) {
                                        // An error while logged in is shown as the server message.
                                        // When logged out, the user is sent to LoginActivity
                                        // instead.
                                        if (SPModel.getLoginStatus(mContext)){
                                            ToastUtils.showShortToast(mContext,msg);
                                        } else {
                                            JumpUtils.Jump2OtherActivity((Activity) mContext, LoginActivity.class);
                                        }
                                    }
                                });
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Only the gift id is passed, under "gift_id", and mContext is cast to
                    // Activity to start GiftDetailActivity.
                    bundle.putString("gift_id",list.get(position).getId());
                    JumpUtils.Jump2OtherActivity((Activity) mContext,GiftDetailActivity.class,bundle);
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
    /**
     * Appends to the end of the list and refreshes every row.
     */
    public void addData(List<GiftInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Fields are filled by ButterKnife.bind from the gift row layout when the holder is created.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_end_date)
        TextView tvDate;
        @BindView(R.id.tv_surplus)
        TextView tvSurplus;
        @BindView(R.id.btn_receive)
        Button btnReceive;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        public ItemHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
