/*
 * Looks up each of the twelve views of an order row inside the row's root view and stores them in
 * the matching fields of an ItemHolder, then clears those fields again on unbind. All lookups
 * happen at once in the constructor. Each binding can be unbound once: after that, target is null
 * and a second call throws.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

public class OrderDisplayAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a repeated unbind can be detected.
   */
  private OrderDisplayAdapter.ItemHolder target;

  public OrderDisplayAdapter$ItemHolder_ViewBinding(OrderDisplayAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. The row layout must therefore contain all twelve ids with exactly these view
    // types.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.pc_order_number, "field 'orderNumber'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.pc_order_status, "field 'orderStatus'", TextView.class);
    target.roleImage = Utils.findRequiredViewAsType(source, R.id.rl_role_image, "field 'roleImage'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.pc_game_name, "field 'gameName'", TextView.class);
    target.districtService = Utils.findRequiredViewAsType(source, R.id.rt_district_service, "field 'districtService'", TextView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.pc_role_name, "field 'roleName'", TextView.class);
    target.rolePrice = Utils.findRequiredViewAsType(source, R.id.pc_role_price, "field 'rolePrice'", TextView.class);
    target.paymentPrice = Utils.findRequiredViewAsType(source, R.id.pc_payment_price, "field 'paymentPrice'", TextView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'cancelOrder'", Button.class);
    target.surplusTime = Utils.findRequiredViewAsType(source, R.id.pc_surplus_time, "field 'surplusTime'", TextView.class);
    target.displayPrice = Utils.findRequiredViewAsType(source, R.id.display_price, "field 'displayPrice'", RelativeLayout.class);
    target.displayPay = Utils.findRequiredViewAsType(source, R.id.display_pay, "field 'displayPay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDisplayAdapter.ItemHolder target = this.target;
    // Guards against a double unbind; reading target into a local first lets the fields below be
    // cleared after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means no view is still reachable from the holder once it is
    // unbound.
    target.orderNumber = null;
    target.orderStatus = null;
    target.roleImage = null;
    target.gameName = null;
    target.districtService = null;
    target.roleName = null;
    target.rolePrice = null;
    target.paymentPrice = null;
    target.cancelOrder = null;
    target.surplusTime = null;
    target.displayPrice = null;
    target.displayPay = null;
  }
}
