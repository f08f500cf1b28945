// Stand-in for com.roughike.bottombar.BottomBar (BottomBar library, not served): a row of the tabs
// named by the xml resource in the layout attribute bb_tabXmlResource, each
// <tab id="@+id/..." title="..." icon="@drawable/..."/> inside <tabs> (icon optional).
// The first tab starts selected. Setting the select listener reports the current tab at once;
// selecting a tab reports select when it changes and reselect when it was already selected.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {

    private static final float UNSELECTED_ALPHA = 0.6f;

    private int currentTabId = View.NO_ID;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only bb_tabXmlResource is read here. The library's other bb_ attributes, such as colours
        // and scroll behaviour, are ignored.
        int tabsRes = 0;
        int attr = context.getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            tabsRes = a.getResourceId(0, 0);
            a.recycle();
        }
        if (tabsRes != 0) {
            addTabs(tabsRes);
        }
    }

    private void addTabs(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only the id, title and icon of each tab are read. Per-tab attributes the library
                // supports, such as its active, inactive and bar colours, are ignored here.
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser.getAttributeResourceValue(null, "id", View.NO_ID),
                            readTitle(parser), readIcon(parser));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad bottom bar tab resource", e);
        } finally {
            parser.close();
        }
    }

    private CharSequence readTitle(XmlResourceParser parser) {
        int res = parser.getAttributeResourceValue(null, "title", 0);
        return res != 0 ? getResources().getText(res) : parser.getAttributeValue(null, "title");
    }

    private Drawable readIcon(XmlResourceParser parser) {
        int res = parser.getAttributeResourceValue(null, "icon", 0);
        return res != 0 ? ContextCompat.getDrawable(getContext(), res) : null;
    }

    private void addTab(final int id, CharSequence title, Drawable icon) {
        BottomBarTab tab = new BottomBarTab(getContext(), id, title, icon);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabWithId(id);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (currentTabId == View.NO_ID) {
            currentTabId = id;
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(tab.getId() == currentTabId);
            tab.setAlpha(tab.getId() == currentTabId ? 1f : UNSELECTED_ALPHA);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentTabId != View.NO_ID) {
            listener.onTabSelected(currentTabId);
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public void selectTabWithId(@IdRes int tabId) {
        if (getTabWithId(tabId) == null) {
            throw new IllegalArgumentException("No bottom bar tab with id " + tabId);
        }
        if (tabId != currentTabId) {
            currentTabId = tabId;
            updateTabs();
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(tabId);
            }
        } else if (onTabReselectListener != null) {
            onTabReselectListener.onTabReSelected(tabId);
        }
    }

    public BottomBarTab getTabWithId(@IdRes int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == tabId) {
                return (BottomBarTab) getChildAt(i);
            }
        }
        return null;
    }
}
