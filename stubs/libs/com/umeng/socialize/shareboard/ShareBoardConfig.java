// Stand-in for the Umeng share service (not rebuilt): share board options.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public ShareBoardConfig setIndicatorVisibility(boolean visibility) {
        return this;
    }
}
