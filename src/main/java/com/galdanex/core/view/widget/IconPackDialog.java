/*
 * Shows icon categories as swipeable pages with a title strip above, each page a grid fragment for
 * one entry of Config.ICONPACK_CATEGORY. Every page reports picks to iconSelectedListener, which
 * passes the pick to the listener set through setOnIconSelectedListener, if any, and to the target
 * fragment when it implements the same interface, then closes the dialog.
 */
package com.galdanex.core.view.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdanex.core.Config;
import com.galdanex.core.R;
import com.galdanex.core.view.fragment.IconPackGridViewFragment;
import com.viewpagerindicator.TitlePageIndicator;

public class IconPackDialog extends DialogFragment {

    @Bind(R.id.viewpagerIconPack)
    ViewPager viewPager;

    @Bind(R.id.titlepageindicatorIconPakc)
    TitlePageIndicator titleIndicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Relies on the fragment being shown as a dialog; otherwise getDialog returns null.
		getDialog().setTitle(R.string.dialog_iconpack_title);
		View iconPackView = inflater.inflate(R.layout.dialog_iconpack, container);
        ButterKnife.bind(this, iconPackView);

		// The child fragment manager ties the page fragments to this dialog's lifetime.
		IconPackPagerFragmentAdapter pagerFragmentAdapter = new IconPackPagerFragmentAdapter(getChildFragmentManager(), iconSelectedListener);
		viewPager.setAdapter(pagerFragmentAdapter);
		// The pager gets its adapter before the indicator attaches to it, since the indicator
		// reads page titles from it.
		titleIndicator.setViewPager(viewPager);

		return iconPackView;
	}
	
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
	}
	
	/* Icon Pack */
	public class IconPackPagerFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Read once when the adapter is built; page count and titles both come from this array.
         */
        private int categoryCount = Config.ICONPACK_CATEGORY.length;

        public IconPackGridViewFragment.OnIconSelectedListener mOnIconSelectedListener;

        public IconPackPagerFragmentAdapter(FragmentManager fm, IconPackGridViewFragment.OnIconSelectedListener listener) {
            super(fm);
            mOnIconSelectedListener = listener;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for pages the fragment manager does not already hold; each new page gets
            // its category and the shared selection listener.
            IconPackGridViewFragment iconPackGridViewFragment = IconPackGridViewFragment.newInstance();
            iconPackGridViewFragment.setCategory(Config.ICONPACK_CATEGORY[position]);
            iconPackGridViewFragment.setOnIconSelectedListener(mOnIconSelectedListener);
            return iconPackGridViewFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For the positions 0 to categoryCount - 1 the pager uses, the modulo leaves the index
            // unchanged; e.g. with 4 categories, position 2 reads entry 2.
            return Config.ICONPACK_CATEGORY[position % categoryCount].toUpperCase();
        }

        @Override
        public int getCount() {
            return categoryCount;
        }
    }

	/**
	 * Optional outside listener; while null, picks go only to the target fragment.
	 */
	protected IconPackGridViewFragment.OnIconSelectedListener mOnIconSelectedListener;
	protected String mSelectedIconResId;

    IconPackGridViewFragment.OnIconSelectedListener iconSelectedListener = new IconPackGridViewFragment.OnIconSelectedListener() {
        @Override
        public void onIconSelected(String iconResId) {
            if (mOnIconSelectedListener != null) {
                mOnIconSelectedListener.onIconSelected(iconResId);
            }

            Fragment targetFragment = getTargetFragment();
            // instanceof is false for a null target, so a dialog without a target simply skips
            // this.
            if (targetFragment instanceof IconPackGridViewFragment.OnIconSelectedListener) {
                ((IconPackGridViewFragment.OnIconSelectedListener)targetFragment).onIconSelected(iconResId);
            }

            if (iconResId != mSelectedIconResId) {
                mSelectedIconResId = iconResId;
            }

            // Dismiss the dialog
            dismiss();
        }
    };

    /**
     * Set this before a pick happens; picks reach this listener before the target fragment.
     */
    public void setOnIconSelectedListener(IconPackGridViewFragment.OnIconSelectedListener listener) {
		mOnIconSelectedListener = listener;
	}

}
