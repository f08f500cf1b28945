/*
 * Builds the pages of the walkthrough as fragments. newInstance packs the layout, both texts and
 * the image into the argument bundle, and onCreateView reads them back to inflate and fill the
 * page. Because the values live in the arguments rather than in fields, the framework can rebuild
 * the fragment with the same content.
 */
package com.galdanex.core.view.fragment.slide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdanex.core.R;

/**
 * One page of the wifi help walkthrough: a layout showing a title, a message and an image.
 */
public class IntroSlide extends Fragment {

    /**
     * These keys are shared by newInstance and onCreateView. If the two sides disagree, getInt
     * returns 0, and 0 names no valid layout or drawable.
     */
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_DRAWABLE = "drawable";

    public static IntroSlide newInstance(int layoutResId, String title, String message, int drawable) {
        IntroSlide slide = new IntroSlide();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_DRAWABLE, drawable);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is null when the fragment was made with the bare constructor instead of
        // newInstance.
        Bundle args = getArguments();
        // The layout must contain the title, message and image ids used below. attachToRoot is
        // false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(args.getInt(ARG_LAYOUT_RES_ID), container, false);
        ((TextView) view.findViewById(R.id.txtWifiHelpTitle)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.txtWifiHelpMessage)).setText(args.getString(ARG_MESSAGE));
        ((ImageView) view.findViewById(R.id.imageWifiHelp)).setImageResource(args.getInt(ARG_DRAWABLE));
        return view;
    }
}
