/*
 * Loads an image URL into an ImageView with Glide through a lazily created singleton,
 * centre-cropping the image and then rounding its corners by radius pixels.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载工具: 居中裁剪加圆角
 */
public class GlideTool {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile GlideTool instance;

    private GlideTool() {
    }

    public static GlideTool getInstance() {
        if (instance == null) {
            synchronized (GlideTool.class) {
                if (instance == null) {
                    instance = new GlideTool();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView, int radius) {
        // 网络回调可能晚于页面销毁, 已销毁的页面不能再开始加载
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Transformations run in the order given, so the corners are rounded on the already
        // cropped frame that the view shows.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
