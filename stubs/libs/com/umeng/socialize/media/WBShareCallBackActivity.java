// Stand-in for the Umeng share service (not rebuilt).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Weibo share callback screen; there is no Weibo client to answer, so it closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
