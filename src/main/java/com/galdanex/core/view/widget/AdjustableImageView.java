/*
 * Sizes an image view to the width it is offered and derives its height from the drawable's
 * proportions. When that cannot be worked out, it falls back to ImageView's own measuring.
 */
package com.galdanex.core.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for banners: it takes the full width it is given and a height that keeps the
 * image's aspect ratio.
 */
public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Falls back when there is no drawable, when the drawable has no intrinsic size (a plain
        // colour drawable reports -1), or when the parent imposes no width limit, since the spec
        // size then carries no meaning.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Multiplying before dividing keeps integer precision. For example, a 1200x400 image
        // offered 600px gives 600*400/1200 = 200.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
