package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;

/**
 * 订单详情: nothing is handed to it, so it only shows a titled page.
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.order_detail_title));
    }
}
