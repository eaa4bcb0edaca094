/*
 * Builds a horizontal settings row from a layout holding a title and a value text; the title comes
 * from android:text in the XML, and the value is set later in code.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;

/**
 * 设置页的一行: 标题(XML 里的 android:text) ... 值 >
 */
public class ItemMenuView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvValue;

    public ItemMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_item_menu, this, true);
        tvTitle = findViewById(R.id.tv_menu_title);
        tvValue = findViewById(R.id.tv_menu_value);
        // Only android:text is requested, so index 0 is that attribute, and a missing attribute
        // leaves the title null. recycle returns the TypedArray to the pool, so it must not be
        // read after that line.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
    }

    public void setValue(CharSequence value) {
        tvValue.setText(value);
    }
}
