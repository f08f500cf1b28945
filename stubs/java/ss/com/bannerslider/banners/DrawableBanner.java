// Stand-in for ss.com.bannerslider.banners.DrawableBanner (BannerSlider library, not served): a
// banner showing a drawable resource.
package ss.com.bannerslider.banners;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

public class DrawableBanner extends Banner {

    private final int drawable;

    public DrawableBanner(@DrawableRes int drawable) {
        this.drawable = drawable;
    }

    @Override
    public void show(ImageView imageView) {
        imageView.setImageResource(drawable);
    }
}
