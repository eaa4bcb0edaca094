/*
 * A Serializable holder of picture URLs and the index to open first, so that both can travel
 * together as one extra in a Bundle or Intent.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget;

import java.io.Serializable;
import java.util.List;

/**
 * 截图浏览的参数: 图片地址和打开时的位置
 */
public class ScreenShot implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> photoUrls;
    private int position;

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
