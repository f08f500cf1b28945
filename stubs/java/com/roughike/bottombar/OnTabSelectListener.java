// Stand-in for com.roughike.bottombar.OnTabSelectListener (BottomBar library, not served).
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
