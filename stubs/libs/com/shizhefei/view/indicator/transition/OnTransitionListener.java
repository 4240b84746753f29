// Replacement for shizhefei ViewPagerIndicator: styles a tab by how selected it is (0..1).
package com.shizhefei.view.indicator.transition;

import android.view.View;

public interface OnTransitionListener {
    void onTransition(View view, int position, float selectPercent);
}
