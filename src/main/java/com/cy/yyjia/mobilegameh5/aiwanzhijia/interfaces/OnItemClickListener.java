package com.cy.yyjia.mobilegameh5.aiwanzhijia.interfaces;

/**
 * Des: 列表点击
 */
public interface OnItemClickListener {
}
