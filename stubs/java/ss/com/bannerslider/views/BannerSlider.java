// Stand-in for ss.com.bannerslider.views.BannerSlider (BannerSlider library, not served): a ViewPager
// of the added banners, each an ImageView, with a row of indicator dots under it that marks the page
// shown; an indicator size of 0 hides the dots.
package ss.com.bannerslider.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;

public class BannerSlider extends FrameLayout {

    private final List<Banner> banners = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private int indicatorSize;

    public BannerSlider(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes reach only FrameLayout here: this stub reads none of the slider's own XML
     * attributes, so an indicator size, interval or looping set in a layout has no effect. The
     * library's BannerSlider reads them and can turn pages by itself, which this stub never does.
     */
    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorSize = (int) (8 * getResources().getDisplayMetrics().density);

        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                banners.get(position).show(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void addBanner(Banner banner) {
        banners.add(banner);
        viewPager.getAdapter().notifyDataSetChanged();
        updateIndicators();
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        updateIndicators();
    }

    private void updateIndicators() {
        indicators.removeAllViews();
        indicators.setVisibility(indicatorSize > 0 ? View.VISIBLE : View.GONE);
        if (indicatorSize <= 0) {
            return;
        }
        for (int i = 0; i < banners.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.setMargins(indicatorSize / 2, indicatorSize, indicatorSize / 2, indicatorSize);
            indicators.addView(dotView, params);
        }
    }
}
