/*
 * Shows ColorPickerDialog in a bare Robolectric activity with three colours and green preselected.
 * It checks that the palette holds one swatch per colour and that the preselected swatch shows its
 * checkmark. It also checks that clicking a swatch hands that swatch's colour to the listener,
 * which records it in picked.
 */
package com.quasano.lib.colorpicker.calendarstock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;

import com.quasano.lib.colorpicker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorPickerDialogTest {
    private int picked;

    @Test
    public void pickingASwatchReportsItsColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        ColorPickerDialog dialog = ColorPickerDialog.newInstance(R.string.app_name, colors,
                Color.GREEN, 4, ColorPickerDialog.SIZE_SMALL);
        dialog.setOnColorSelectedListener(color -> picked = color);
        dialog.show(activity.getFragmentManager(), "ColorPickerDialog");
        // show only queues a fragment transaction; running it now and idling the main looper makes
        // the dialog's views exist before findViewById.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        GridLayout palette = (GridLayout) dialog.getDialog().findViewById(R.id.colorpicker_palette);
        // Swatches follow the array order, so child 1 is GREEN, the preselected colour, and child
        // 2 is BLUE.
        assertEquals(3, palette.getChildCount());
        // the selected colour is marked
        assertEquals(View.VISIBLE,
                palette.getChildAt(1).findViewById(R.id.colorpicker_swatch_checkmark).getVisibility());

        palette.getChildAt(2).performClick();
        assertEquals(Color.BLUE, picked);
    }
}
