/*
 * Blurs images for Glide. transform shrinks the source to a quarter of its size, runs three rounds
 * of horizontal and vertical box blur with radius 10 over the small copy, and returns that copy
 * for Glide to scale up in the view. Repeated box blurs approximate a Gaussian blur. equals,
 * hashCode and the disk cache key all depend only on the fixed ID, so every instance counts as the
 * same transformation in Glide's caches.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 高斯模糊的近似: 先缩小图片, 再做三遍横纵方向的盒式模糊(纯 Java, 不用 RenderScript)
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "widget.glideconfig.GlideBlurformation.r10s4";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int RADIUS = 10;
    private static final int SAMPLING = 4;
    private static final int PASSES = 3;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1 keeps tiny images valid: a 3 by 400 source becomes 1
        // by 100.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by a quarter draws the whole source into the small bitmap, and the
        // filter flag smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(null);

        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < PASSES; i++) {
            // 每一遍模糊一个方向并转置, 两遍回到原方向
            blurRows(pixels, temp, w, h, RADIUS);
            // blurRows writes its output transposed, so the first call blurs rows into an h-by-w
            // image, and the second blurs the original columns and restores w-by-h orientation in
            // pixels.
            blurRows(temp, pixels, h, w, RADIUS);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对 in(宽 w 高 h)的每一行做半径 r 的盒式模糊, 结果转置写入 out(宽 h 高 w)
     */
    private static void blurRows(int[] in, int[] out, int w, int h, int r) {
        int div = r * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                // Seeds the window sum for x = 0 over offsets -r to r, clamping off-edge offsets
                // to the row ends, so edges repeat their border pixel.
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                // Alpha sits in the sign bit, so it needs the unsigned shift, while the other
                // channels are masked.
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Each channel is the window average; for example, an alpha sum of 2100 over div
                // 21 gives 100. Writing at x*h+y transposes the image.
                out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                // The window slides by adding the pixel entering at x+r+1 and dropping the one
                // leaving at x-r, both clamped, so each row costs time in proportion to w whatever
                // r is.
                int pIn = in[row + Math.min(x + r + 1, w - 1)];
                int pOut = in[row + Math.max(x - r, 0)];
                sa += (pIn >>> 24) - (pOut >>> 24);
                sr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                sg += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                sb += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
