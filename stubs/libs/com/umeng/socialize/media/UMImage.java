// Stand-in for the Umeng share service (not rebuilt): a share thumbnail (resource or URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
