/*
 * Lays one of three states over a list, chosen by setShowType: a spinner while loading, nothing
 * once content is ready, or a message that retries on tap when there is no data. The constructor
 * fixes the view's own click listener. That listener forwards taps to the one given to
 * setOnLayoutClickListener only in the no-data state. Calling setOnClickListener directly would
 * replace this gate.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

/**
 * 列表上方的空状态层: 2 加载中, 4 隐藏, 5 暂无数据(点击重试)
 */
public class EmptyLayout extends FrameLayout {
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_HIDE = 4;
    public static final int TYPE_NO_DATA = 5;

    private ProgressBar pbLoading;
    private TextView tvMessage;
    /**
     * Read by the click gate; it starts as loading, matching the state the constructor shows.
     */
    private int showType = TYPE_LOADING;
    private View.OnClickListener layoutClickListener;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        pbLoading = findViewById(R.id.pb_empty_loading);
        tvMessage = findViewById(R.id.tv_empty_message);
        // 只有"暂无数据"时点击才重试; 其它状态也吃掉点击, 不让它落到下面的列表
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showType == TYPE_NO_DATA && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        setShowType(TYPE_LOADING);
    }

    public void setShowType(int type) {
        showType = type;
        switch (type) {
            case TYPE_HIDE:
                setVisibility(View.GONE);
                break;
            case TYPE_NO_DATA:
                setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                tvMessage.setVisibility(View.VISIBLE);
                break;
            // Any value other than hide or no-data, TYPE_LOADING included, shows the spinner alone
            // and hides the message.
            default:
                setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.VISIBLE);
                tvMessage.setVisibility(View.GONE);
                break;
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.layoutClickListener = listener;
    }
}
