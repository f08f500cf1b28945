/*
 * Draws one colour of the picker as a filled circle, with a checkmark image shown only when it is
 * the selected colour. A tap anywhere on the frame reports the colour to the listener.
 * ColorPickerDialog creates one swatch per colour and acts as their listener.
 */
package com.quasano.lib.colorpicker.calendarstock;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quasano.lib.colorpicker.R;

/**
 * One round colour in the picker's grid; the selected one carries a ring.
 */
public class ColorPickerSwatch extends FrameLayout implements View.OnClickListener {
    private int color;
    private ImageView swatchImage;
    private ImageView checkmarkImage;
    private OnColorSelectedListener onColorSelectedListener;

    /**
     * Told which colour was picked.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerSwatch(Context context, int color, boolean checked,
                             OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.onColorSelectedListener = listener;

        // Inflates into this frame with attachment, so the swatch layout must supply the image and
        // checkmark ids read below.
        LayoutInflater.from(context).inflate(R.layout.colorpicker_swatch, this);
        swatchImage = (ImageView) findViewById(R.id.colorpicker_swatch_image);
        checkmarkImage = (ImageView) findViewById(R.id.colorpicker_swatch_checkmark);
        setColor(color);
        setChecked(checked);
        setOnClickListener(this);
    }

    /**
     * Changes only the drawn circle. onClick still reports the color field set by the constructor.
     */
    protected void setColor(int color) {
        // Builds a new oval on each call, filled with the given colour, instead of tinting a
        // shared drawable.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        swatchImage.setImageDrawable(circle);
    }

    private void setChecked(boolean checked) {
        checkmarkImage.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With a null listener a tap does nothing.
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color);
        }
    }
}
