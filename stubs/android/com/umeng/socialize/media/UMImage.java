// Stand-in for the UMeng share SDK's UMImage: an image by URL (not shown by the share chooser).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
