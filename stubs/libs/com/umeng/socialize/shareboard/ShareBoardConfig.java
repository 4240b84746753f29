// Stand-in for the Umeng share service (not rebuilt): share board options.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private boolean indicatorVisibility = true;

    public ShareBoardConfig setIndicatorVisibility(boolean visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }
}
