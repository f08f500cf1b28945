/*
 * Caches a row's child views in a SparseArray stored as the row view's tag, so each id is looked
 * up with findViewById only once per row. The row's tag must be unset or already hold this array,
 * or the cast throws ClassCastException. The returned type is chosen by the caller and is not
 * checked.
 */
package com.galdanex.core.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderHelper {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get (View view, int elementID) {

        SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        // An id that is not found is stored as null, and later calls see null and search again.
        View childView = viewHolder.get(elementID);
        if (childView == null) {
            childView = view.findViewById(elementID);
            viewHolder.put(elementID, childView);
        }
        return (T)childView;
    }
}
