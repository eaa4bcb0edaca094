/*
 * Shows orders in a RecyclerView, one row per OrderInfo, with each row's views held in an
 * ItemHolder that ButterKnife fills. onBindViewHolder copies the order at a position into its row
 * and decides, from the type string and the order's status, whether to show the payment section or
 * a plain price line. addData, clearData and removeData change the backing list and then redraw
 * every row. The list is the caller's own object, not a copy, so the caller sees these changes
 * too. Tapping any row opens the order detail screen.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.OrderDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.OrderInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

public class OrderDisplayAdapter extends RecyclerView.Adapter<OrderDisplayAdapter.ItemHolder> {
    /**
     * Cast to Activity whenever a row is clicked, so it must be an Activity or the click throws
     * ClassCastException.
     */
    private Context mContext;
    private List<OrderInfo> mList;
    /**
     * Compared against a fixed literal on every bind, so it must not be null.
     */
    private String title;


    public OrderDisplayAdapter(Context context, List<OrderInfo> mList, String type) {
        this.mContext = context;
        this.title = type;
        // A null list becomes an empty ArrayList so that getItemCount returns 0 and addData still
        // works. A non-null list is kept as the same object.
        if (mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = mList;
        }

    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycelview_order, null, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Each text field is read straight from the order at this position; there is no null
        // handling here.
        holder.orderNumber.setText(mList.get(position).getId());
        holder.orderStatus.setText(mList.get(position).getStatus());
        holder.gameName.setText(mList.get(position).getGameName());
        holder.districtService.setText(mList.get(position).getDistrictService());
        holder.roleName.setText(mList.get(position).getRoleName());
        GlideTool.getInstance().loadImage(mContext, mList.get(position).getGameIcon(), holder.roleImage, 16);

        // Unpaid purchase orders show the payment section instead of the plain price
        if (title.equals("购买") && mList.get(position).getStatus().equals("未付款")) {
            holder.displayPrice.setVisibility(View.VISIBLE);
            holder.displayPay.setVisibility(View.VISIBLE);
            holder.paymentPrice.setText(mList.get(position).getPrice());
            holder.rolePrice.setVisibility(View.GONE);
        } else {
            holder.displayPay.setVisibility(View.GONE);
            holder.displayPrice.setVisibility(View.GONE);
            holder.rolePrice.setVisibility(View.VISIBLE);
            holder.rolePrice.setText(mList.get(position).getPrice());
        }
        // A new listener replaces the previous one each time the row is rebound. The clicked order
        // itself is not passed to the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.Jump2OtherActivity((Activity) mContext, OrderDetailActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Appends after the existing items; value must not be null. notifyDataSetChanged rebinds every
     * row, not only the added ones.
     */
    public void addData(List<OrderInfo> value) {
        mList.addAll(value);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops the first element equal to data. If nothing matches, the list
     * stays unchanged but all rows are still redrawn.
     */
    public void removeData(OrderInfo data) {
        mList.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pc_order_number)
        TextView orderNumber;
        @BindView(R.id.pc_order_status)
        TextView orderStatus;
        @BindView(R.id.rl_role_image)
        ImageView roleImage;
        @BindView(R.id.pc_game_name)
        TextView gameName;
        @BindView(R.id.rt_district_service)
        TextView districtService;
        @BindView(R.id.pc_role_name)
        TextView roleName;
        @BindView(R.id.pc_role_price)
        TextView rolePrice;
        @BindView(R.id.pc_payment_price)
        TextView paymentPrice;
        @BindView(R.id.btn_cancel_order)
        Button cancelOrder;
        @BindView(R.id.pc_surplus_time)
        TextView surplusTime;
        @BindView(R.id.display_price)
        RelativeLayout displayPrice;
        @BindView(R.id.display_pay)
        RelativeLayout displayPay;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields above from itemView and throws if any id is missing from
            // the row layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
