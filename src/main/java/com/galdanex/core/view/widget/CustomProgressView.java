/*
 * All three constructors end in the three-argument one, which inflates the layout into this view
 * and starts with the title hidden.
 */
package com.galdanex.core.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdanex.core.R;

/**
 * This is a progress bar view accompanied by a title field.
 * It's based on FrameLayout, filled with the layout file R.layout.custom_progress_bar.xml
 */
public class CustomProgressView extends FrameLayout {
    private final View rootView;
    private final TextView titleView;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root passed in, so rootView is this view
        // itself and the layout's views become its children.
        rootView = inflater.inflate(R.layout.custom_progress_bar, this, true);
        // The layout must contain a TextView with android.R.id.text1, or setTitle throws
        // NullPointerException.
        titleView = (TextView)rootView.findViewById(android.R.id.text1);
        setTitle(null);
    }

    public void setTitle(String title) {
        // null and the empty string both hide the title with GONE, so it takes no space; any other
        // text shows it.
        if(TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else  {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
