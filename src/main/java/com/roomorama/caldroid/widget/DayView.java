/*
 * Draws one calendar day cell: a colored band with the right-aligned day number, then one colored
 * title band per event stacked below it, with the band colors chosen from the custom states, which
 * also feed the view's drawable state. onDraw calls drawDayNumber before drawEvents because each
 * band starts from where the shared rect ended up after the previous band. The rect and both Paint
 * objects are static, so every DayView shares them and each constructor replaces them. Touch
 * events set mIsPressed, which takes priority over every state when choosing colors.
 */
package com.roomorama.caldroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldroid.R;
import com.roomorama.caldroid.model.EventModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DayView is presentation of a day in calendar. It shows the text of
 * the day plus how it is highlighted
 */

/*
DayView
날짜표시와 배경색을 표시한다.
 */
public class DayView extends View {

    //rectangle for background color
    private static RectF rect;
    //paint
    private static Paint textPaint;
    /**
     * Shared by all instances through drawColoredRect, so its color is overwritten on every band
     * drawn.
     */
    private static Paint rectPaint;
    //날짜 변화, text/background 색 변화를 위한 States 값
    protected static final int STATE_TODAY = R.attr.state_date_today;
    protected static final int STATE_SELECTED = R.attr.state_date_selected;
    protected static final int STATE_DISABLED = R.attr.state_date_disabled;
    protected static final int STATE_PREV_NEXT_MONTH = R.attr.state_date_prev_next_month;
    protected Context mContext;
    //day number
    protected int mDayNumber;
    //custom states
    protected ArrayList<Integer> customStates = new ArrayList<Integer>();
    //pressed state
    protected boolean mIsPressed = false;
    /**
     * Null means no event bands are drawn; onDraw checks this before calling drawEvents, and
     * drawEvents itself does not check for null.
     */
    protected List<EventModel> calEvents;

    /**
     * This constructor skips init(), so it relies on the field initializer for customStates.
     */
    public DayView(Context context) {
        super(context);
        mContext = context;
        rect = new RectF();
        textPaint = new Paint();
        rectPaint = new Paint();
    }


    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        rect = new RectF();
        textPaint = new Paint();
        rectPaint = new Paint();
    }

    public DayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
        rect = new RectF();
        textPaint = new Paint();
        rectPaint = new Paint();
    }

    public void setDayNumber(int day) {
        mDayNumber = day;
    }

    public int getDayNumber() {
        return mDayNumber;
    }

    public void setCalEvents(List<EventModel> calEvents) {
        this.calEvents = calEvents;
    }

    public List<EventModel> getCalEvents() {
        return this.calEvents;
    }

    /**
     * customStates can still be null if this is reached from a superclass constructor, because
     * field initializers only run after super() returns.
     */
    protected void init() {
        if (customStates == null) {
            customStates = new ArrayList<Integer>();
        }
    }

    public void resetCustomStates() {
        customStates.clear();
    }

    /**
     * Duplicates are ignored, so onCreateDrawableState adds each state once. It does not refresh
     * the drawable state or redraw the view.
     */
    public void addCustomState(int state) {
        if (!customStates.contains(state)) {
            customStates.add(state);
        }
    }

    public boolean isContainsState(int state) {
        return customStates.contains(state);
    }

    /**
     * Writes into the rect it is given (here always the shared static rect) and adds 10 px below
     * the requested bottom. The next band's position is read from the resulting rect.bottom.
     */
    private void drawColoredRect(Canvas canvas,
                                 RectF rect,
                                 float left,
                                 float top,
                                 float right,
                                 float bottom,
                                 int color) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom + 10;
        rectPaint.setColor(color);

        canvas.drawRect(rect, rectPaint);
    }

    public float getTextHeight() {
        return (-textPaint.ascent()) + textPaint.descent();
    }

    private void setTextPaint(float textSize) {
        textPaint.setTypeface(null);
        textPaint.setAntiAlias(true);
        textPaint.setShader(null);
        textPaint.setFakeBoldText(false);
        textPaint.setAlpha(255);
        textPaint.setUnderlineText(false);
        textPaint.setTextSize(textSize);
    }

    public void drawDayNumber(Canvas canvas) {
        // The order of the checks sets priority: pressed, then today, then disabled or outside the
        // month, then selected, then default. Pressed and today give the same look.
        setTextPaint(24f);
        //setting text and its background colors
        if (mIsPressed) {
            textPaint.setColor(Color.WHITE);

            drawColoredRect(canvas, rect,
                    0,
                    0,
                    getWidth(),
                    (int) getTextHeight(),
                    ContextCompat.getColor(mContext, R.color.today_selected_font_color)
            );
        } else if (isContainsState(STATE_TODAY)) {
            textPaint.setColor(Color.WHITE);

            drawColoredRect(canvas, rect,
                    0,
                    0,
                    getWidth(),
                    (int) getTextHeight(),
                    ContextCompat.getColor(mContext, R.color.today_selected_font_color)
            );
        } else if (isContainsState(STATE_DISABLED) || isContainsState(STATE_PREV_NEXT_MONTH)) {
            textPaint.setColor(ContextCompat.getColor(mContext, R.color.caldroid_darker_gray));

            drawColoredRect(canvas, rect,
                    0,
                    0,
                    getWidth(),
                    (int) getTextHeight(),
                    Color.WHITE
            );
        } else if (isContainsState(STATE_SELECTED)) {
            textPaint.setColor(Color.BLUE);

            drawColoredRect(canvas, rect,
                    0,
                    0,
                    getWidth(),
                    (int) getTextHeight(),
                    Color.WHITE
            );
        } else {
            textPaint.setColor(Color.BLACK);

            drawColoredRect(canvas, rect,
                    0,
                    0,
                    getWidth(),
                    (int) getTextHeight(),
                    Color.WHITE
            );
        }

        String dayString = Integer.toString(mDayNumber);
        // For example, with a width of 100, a text width of 14 and a text height of 28, the rect
        // spans 0 to 38 and the number is drawn at x=78, y=28, so it sits 8 px from the right edge
        // on the first line.
        final int x = (int) rect.right - (int) textPaint.measureText(dayString) - 8;
        final int y = (int) rect.top + (int) getTextHeight();

        canvas.drawText(dayString, x, y, textPaint);
    }

    /**
     * Each band starts 2 px below the previous rect.bottom. For example, with rect.bottom at 38
     * and a text height of 23, band one spans 40 to 71 (61 plus the 10 added by drawColoredRect),
     * and band two starts at 73.
     */
    public void drawEvents(Canvas canvas) {
        setTextPaint(20f);
        textPaint.setColor(Color.WHITE);

        for (int i = 0; i < calEvents.size(); i++) {
            EventModel event = calEvents.get(i);

            final int top = (int) rect.bottom + 2;
            final int bottom = (int) rect.bottom + (int) getTextHeight();

            drawColoredRect(canvas, rect,
                    0,
                    top,
                    getWidth(),
                    bottom,
                    event.getColor()
            );

            // rect now holds the band just drawn, so the title is inset 4 px from its left and its
            // baseline sits one text height below its top.
            final int x = (int) rect.left + 4;
            final int y = (int) rect.top + (int) getTextHeight();

            canvas.drawText(event.getTitle(), x, y, textPaint);
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");

        // getIdentifier returns 0 when the dimension is not found, so the height falls back to 0.
        if (resourceId > 0) result = getResources().getDimensionPixelSize(resourceId);

        return result;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so the cell is measured as a square as
        // wide as it is allowed to be.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the width as the new height to keep the square shape in size-change handling.
        super.onSizeChanged(w, w, oldw, oldh);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        init();
        //extraSpace에 customstate 개수를 더해줌
        int customStateCount = customStates.size();
        // Reserves extra slots for the custom states so mergeDrawableStates has room to copy them
        // in after the base states.
        if (customStateCount > 0) {
            //기본 상태+customstate 길이 공간 생성
            int[] drawableState = super.onCreateDrawableState(extraSpace + customStateCount);
            //custom state 크기 배열
            int[] customDrawableState = new int[customStateCount];

            //custom state 배열에 저장
            Iterator<Integer> iterator = customStates.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                customDrawableState[i] = iterator.next();
                i++;
            }
            //기본, custom 배열 merger하고 return
            mergeDrawableStates(drawableState, customDrawableState);
            return drawableState;
        } else
            return super.onCreateDrawableState(extraSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The day band must be drawn first, because drawEvents positions its first band from the
        // rect left by drawDayNumber.
        super.onDraw(canvas);

        drawDayNumber(canvas);

        if (calEvents != null) {
            drawEvents(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Sets the pressed flag and redraws on down, and clears it on up or cancel so the
        // highlight does not stick.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mIsPressed = true;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                mIsPressed = false;
                invalidate();
                break;
            }
        }

        boolean handled = super.onTouchEvent(event);
        // If super does not consume ACTION_DOWN, no later UP or CANCEL arrives for this gesture,
        // so the pressed highlight is cleared at once.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !handled) {
            mIsPressed = false;
            invalidate();
        }
        return handled;
    }
}
