/*
 * Shows a full-width dropdown of three sort choices under an anchor view. A tap on a choice is
 * passed to the caller's listener with the clicked view, whose id tells the choices apart, and
 * then the popup closes.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

/**
 * 排序选择弹窗: 最新发布 / 价格从低到高 / 价格从高到低
 */
public class SortPopupWindow extends PopupWindow {

    public SortPopupWindow(Activity activity, final View.OnClickListener listener) {
        // The last argument makes the popup focusable, so Back dismisses it. Outside touches close
        // it because of setOutsideTouchable together with a non-null background.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_sort, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null; every one of the three items calls it before the
                // popup dismisses itself.
                listener.onClick(v);
                dismiss();
            }
        };
        View view = getContentView();
        view.findViewById(R.id.tv_latest_release).setOnClickListener(itemClick);
        view.findViewById(R.id.tv_price_low).setOnClickListener(itemClick);
        view.findViewById(R.id.tv_price_high).setOnClickListener(itemClick);
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
