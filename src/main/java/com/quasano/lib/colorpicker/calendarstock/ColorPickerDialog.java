/*
 * Shows a grid of colour swatches in a dialog. newInstance stores every setting in the argument
 * bundle, and onCreate copies them into fields. onCreateDialog then inflates the layout, and
 * drawPalette fills the grid with one ColorPickerSwatch per colour, with this dialog as each
 * swatch's listener. A tap reaches onColorSelected, which forwards the colour to the outside
 * listener and closes the dialog. Only the selected colour is written to the saved state. The
 * listener field is null in a rebuilt dialog until setOnColorSelectedListener is called again.
 */
package com.quasano.lib.colorpicker.calendarstock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.quasano.lib.colorpicker.R;

/**
 * A dialog with a grid of colour swatches, the selected colour marked. Picking one tells the
 * listener and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment
        implements ColorPickerSwatch.OnColorSelectedListener {
    /**
     * These are the values for size. drawPalette tests only for SIZE_LARGE, so any other value,
     * including 0, gets small swatches.
     */
    public static final int SIZE_LARGE = 1;
    public static final int SIZE_SMALL = 2;

    protected static final String KEY_TITLE_ID = "title_id";
    protected static final String KEY_COLORS = "colors";
    protected static final String KEY_SELECTED_COLOR = "selected_color";
    protected static final String KEY_COLUMNS = "columns";
    protected static final String KEY_SIZE = "size";

    /**
     * These are copied from the arguments in onCreate and read by drawPalette. The fragment
     * lifecycle runs onCreate before onCreateDialog.
     */
    protected int titleResId;
    protected int[] colors;
    protected int selectedColor;
    protected int columns;
    protected int size;

    /**
     * Set in onCreateDialog. drawPalette does nothing while it is null.
     */
    private GridLayout palette;
    protected ColorPickerSwatch.OnColorSelectedListener listener;

    public ColorPickerDialog() {
    }

    /**
     * @param size SIZE_LARGE or SIZE_SMALL swatches
     */
    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor,
                                                int columns, int size) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE_ID, titleResId);
        args.putIntArray(KEY_COLORS, colors);
        args.putInt(KEY_SELECTED_COLOR, selectedColor);
        args.putInt(KEY_COLUMNS, columns);
        args.putInt(KEY_SIZE, size);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public constructor is used alone. The fields then stay at
        // 0 and null, which means no title, the layout's column count and no swatches.
        Bundle args = getArguments();
        if (args != null) {
            titleResId = args.getInt(KEY_TITLE_ID);
            colors = args.getIntArray(KEY_COLORS);
            selectedColor = args.getInt(KEY_SELECTED_COLOR);
            columns = args.getInt(KEY_COLUMNS);
            size = args.getInt(KEY_SIZE);
        }
        // The saved value replaces the argument's, so after recreation the mark stays on the
        // colour last chosen rather than the initial one.
        if (savedInstanceState != null) {
            selectedColor = savedInstanceState.getInt(KEY_SELECTED_COLOR);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root is null because AlertDialog receives the view through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.colorpicker_dialog, null);
        palette = (GridLayout) view.findViewById(R.id.colorpicker_palette);
        // A value of 0 or less keeps the column count set in the layout.
        if (columns > 0) {
            palette.setColumnCount(columns);
        }
        drawPalette();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        return builder.create();
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
        selectedColor = color;
        // The outside listener is told first and the dialog then closes, so every swatch tap ends
        // the dialog.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_COLOR, selectedColor);
    }

    private void drawPalette() {
        if (palette == null) {
            return;
        }
        // Clears earlier swatches so that a redraw does not add the grid a second time.
        palette.removeAllViews();
        if (colors == null) {
            return;
        }
        // For example, size 1 picks the large dimen pair for both swatch size and margin. Size 2
        // or any other value picks the small pair.
        int swatchSize = getResources().getDimensionPixelSize(size == SIZE_LARGE
                ? R.dimen.colorpicker_swatch_large : R.dimen.colorpicker_swatch_small);
        int margin = getResources().getDimensionPixelSize(size == SIZE_LARGE
                ? R.dimen.colorpicker_swatch_margin_large : R.dimen.colorpicker_swatch_margin_small);
        // Each swatch whose colour equals selectedColor shows its checkmark, so duplicate colours
        // in the array would all be marked.
        for (int color : colors) {
            ColorPickerSwatch swatch = new ColorPickerSwatch(getActivity(), color,
                    color == selectedColor, this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = swatchSize;
            params.height = swatchSize;
            params.setMargins(margin, margin, margin, margin);
            palette.addView(swatch, params);
        }
    }
}
