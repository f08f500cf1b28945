/*
 * Replaces the grid adapter factory so that each month page is drawn by CaldroidCustomAdapter,
 * which is fed the month, year, caldroid data and extraData.
 */
package com.galdanex.core.view.fragment;

import com.roomorama.caldroid.CaldroidFragment;
import com.galdanex.core.adapter.CaldroidCustomAdapter;

/**
 * Custom caldroid fragment
 */
public class CaldroidCustomFragment extends CaldroidFragment {
    @Override
    public CaldroidCustomAdapter getNewDatesGridAdapter(int month, int year) {
        return new CaldroidCustomAdapter(getActivity(), month, year,
                getCaldroidData(), extraData);
    }
}
