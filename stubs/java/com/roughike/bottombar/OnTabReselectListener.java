// Stand-in for com.roughike.bottombar.OnTabReselectListener (BottomBar library, not served).
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}
