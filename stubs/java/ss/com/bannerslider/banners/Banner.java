// Stand-in for ss.com.bannerslider.banners.Banner (BannerSlider library, not served): one image of a
// BannerSlider, shown by an ImageView.
package ss.com.bannerslider.banners;

import android.widget.ImageView;

public abstract class Banner {

    /** Puts this banner's image into the view. */
    public abstract void show(ImageView imageView);
}
