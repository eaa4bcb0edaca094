/*
 * Supplies one banner page for ConvenientBanner: createView makes a centre-cropped ImageView, and
 * UpdateUI loads the page's picture into it with Glide.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.BannerInfo;

/**
 * 轮播图的一页: BannerInfo 取其图片, 其它数据当作图片地址
 */
public class NetWorkImageView implements Holder<Object> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Kept in a field because UpdateUI loads into this same view, so createView has to run
        // first.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        String url;
        if (data instanceof BannerInfo) {
            url = ((BannerInfo) data).getPic();
        } else {
            // Any other data becomes text and is loaded as a URL, so a null item becomes the
            // string null.
            url = String.valueOf(data);
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
