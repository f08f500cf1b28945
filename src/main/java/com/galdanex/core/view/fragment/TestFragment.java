/*
 * Minimal fragment that inflates a sample coupon list layout and keeps a content string across
 * recreation through its saved state bundle.
 */
package com.galdanex.core.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdanex.core.R;

public final class TestFragment extends Fragment {

    private String content = "???";

    /**
     * content is set on the instance, not in the arguments bundle, so after the system recreates
     * the fragment it comes back only through onSaveInstanceState and onCreate.
     */
    public static TestFragment newInstance(String content) {
        TestFragment fragment = new TestFragment();
        fragment.content = content;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved bundle, or one lacking the key, the value from newInstance or the field
        // default stays in place.
        if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:Content")) {
            content = savedInstanceState.getString("TestFragment:Content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_list_sample, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This uses the same key that onCreate reads; changing one without the other loses the
        // value on recreation.
        outState.putString("TestFragment:Content", content);
    }
}
