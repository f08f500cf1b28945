/*
 * Shows a settings screen whose preferences are built from the pref_dashcolor XML resource when
 * the fragment is first created.
 */
package com.quasano.lib.colorpicker.dashclockpicker;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.quasano.lib.colorpicker.R;

public class SettingsDashFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_dashcolor);
    }
}
