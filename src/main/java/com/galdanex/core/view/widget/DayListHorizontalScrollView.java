/*
 * Lays out a fixed number of display-wide day pages side by side, each a colored page holding a
 * list of that day's calendar events, and pages through them horizontally. setEventData stores the
 * dates and events and builds everything. A touch listener first offers events to a gesture
 * detector, where a quick fling moves one page left or right; otherwise, on finger up or cancel,
 * the view snaps to the nearest page. currentPage is shared by both paths so each starts from the
 * page the other left.
 */
package com.galdanex.core.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdanex.core.R;
import com.galdanex.core.adapter.CalMainDayListViewAdapter;
import com.galdanex.core.dao.CalendarEvents;
import com.galdanex.core.model.ui.SnailCircleDateInfo;
import com.galdanex.core.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DayListHorizontalScrollView extends HorizontalScrollView {

	private Context context;
	private GestureDetector gestureDetector;
	private ArrayList<SnailCircleDateInfo> dateInfos;
	private Map<String, List<CalendarEvents>> eventsByDate;
	 
	private int currentPage = 0;
	/**
	 * Number of pages built; dateInfos and the background color array must each hold at least this
	 * many entries.
	 */
	private int dayCount = 8;
	private int screenWidth;
	private CalMainDayListViewAdapter eventsAdapter;
	
	public DayListHorizontalScrollView(Context context) {
		super(context);
		
		this.context = context;
		
	}
	
	public DayListHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
	}
	
	public DayListHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
	}
	
	/**
	 * Call once per view: each call builds and adds a new child, and a HorizontalScrollView
	 * accepts only one direct child.
	 */
	public void setEventData(ArrayList<SnailCircleDateInfo> snailCircleDateInfo, Map<String, List<CalendarEvents>> calEvent) {
		dateInfos = snailCircleDateInfo;
		eventsByDate = calEvent;
		buildLayout();
	}
	
	private void buildLayout() {
		
		gestureDetector = new GestureDetector(new MyGestureDetector());
		setHorizontalScrollBarEnabled(false);
		
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(metrics);

		// Each page is exactly one display width, so page n starts at scroll offset n times that
		// width.
		screenWidth = metrics.widthPixels;

		/* Container Layout parameters */
		android.widget.LinearLayout.LayoutParams linearLayoutParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);

		/* Day Layout parameters */
		android.widget.LinearLayout.LayoutParams dayLayoutParams = new android.widget.LinearLayout.LayoutParams(
				screenWidth, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);

		/* Item List parameters */
		android.widget.LinearLayout.LayoutParams itemListParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

		/* Set margins in the event List */
		itemListParams.setMargins(0, 0, 0, 0);

		/* Set gravity in the event List */
		itemListParams.gravity = Gravity.TOP;

		/* Create a LinearLayout element */
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(linearLayoutParams);
		
		/* Getting background colours */
		String[] backgrounds = context.getResources()
				.getStringArray(R.array.scrollListViewBackgroundColors);
		
		/* Build the day layouts */
		for (int i = 0; i < dayCount; i++) {

			/* Create a LinearLayout element */
			LinearLayout dayLayout = new LinearLayout(context);
			dayLayout.setLayoutParams(dayLayoutParams);
			// Entries are color strings parsed with Color.parseColor; a malformed one throws
			// IllegalArgumentException.
			dayLayout.setBackgroundColor(Color.parseColor(backgrounds[i]));

			ListView eventsListView = new ListView(context);
			// A transparent cache hint keeps the page color showing behind the list while it
			// scrolls.
			eventsListView.setCacheColorHint(0);
			eventsListView.setDivider(new ColorDrawable(Color.WHITE));
			eventsListView.setDividerHeight(1);
			eventsListView.setLayoutParams(itemListParams);

			SnailCircleDateInfo sinfo = dateInfos.get(i);
			
			// Each page gets its own adapter; the field ends up holding the last page's adapter.
			eventsAdapter = new CalMainDayListViewAdapter(context);
			eventsListView.setAdapter(eventsAdapter);
			
			// Events are looked up by the day's dateInfo string; a day with no entry yields null,
			// which adds nothing.
			addEventsToAdapter(eventsByDate.get(dateInfos.get(i).dateInfo), eventsAdapter);

			dayLayout.addView(eventsListView);

			linearLayout.addView(dayLayout);
		}
		
		setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View view, MotionEvent motionEvent) {
				
				// A handled fling consumes the event, so the snap below does not also run.
				if (gestureDetector.onTouchEvent(motionEvent)) {
					return true;
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP || 
						motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

					/* Snap to the nearest page */
					int scrollX = getScrollX();
					int featureWidth = view.getMeasuredWidth();
					// Rounds to the nearest page: with width 1080, scrollX 1700 gives (1700 + 540)
					// / 1080 = 2 and snaps to 2160, while scrollX 1500 gives 1 and snaps to 1080.
					currentPage = (scrollX + (featureWidth / 2)) / featureWidth;
					int newX = currentPage * featureWidth;
					smoothScrollTo(newX, 0);
			
					return true;
				}
				// Other events go on to the HorizontalScrollView so dragging still scrolls.
				return false;
			}
		});
		addView(linearLayout);
	}

	/**
	 * Adds every event to the adapter in list order; a null list leaves the adapter empty.
	 */
	private String addEventsToAdapter(List<CalendarEvents> events, CalMainDayListViewAdapter adapter) {
		
		String eventsResult = "";
		
		if (events != null) {
			for (int i = 0; i < events.size(); i++) {
				CalendarEvents event = events.get(i);

				String eventTitle = event.getTitle();
				
				eventTitle = StringHelper.ellipsis(eventTitle, 20);

				adapter.addItem(event);
				
			}
		}
		
		return eventsResult;
		
	}
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// More than 5 pixels of leftward travel at over 300 pixels per second counts as a
				// left fling and advances one page; the mirror test below goes back one.
				if (e1.getX() - e2.getX() > 5 && Math.abs(velocityX) > 300) {
					/* Left Fling -> next Screen */
					int newX = 0;
					int featureWidth = getMeasuredWidth();

					// Clamps at the last page, index dayCount - 1, so a fling there stays put.
					if (currentPage < (dayCount - 1))
						currentPage++;
					else
						currentPage = dayCount - 1;

					newX = currentPage * featureWidth;
					smoothScrollTo(newX, 0);
					return true;
				} else if (e2.getX() - e1.getX() > 5 && Math.abs(velocityX) > 300) {
					/* Right Fling -> previous Screen */
					
					int newX = 0;
					int featureWidth = getMeasuredWidth();

					// Clamps at page 0 the same way.
					if (currentPage > 0)
						currentPage--;
					else
						currentPage = 0;

					newX = currentPage * featureWidth;
					smoothScrollTo(newX, 0);
					return true;
				}
			} catch (Exception e) {
				// Any exception is logged and the fling reported as unhandled, so the touch
				// listener falls back to snapping on finger up.
				Log.e("Fling", "There was an error processing the Fling event:"
						+ e.getMessage());
			}
			return false;
		}
	}
	
}
