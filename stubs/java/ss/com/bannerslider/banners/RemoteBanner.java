// Stand-in for ss.com.bannerslider.banners.RemoteBanner (BannerSlider library, not served): a banner
// showing the image at a URI the ImageView can open itself (file://, content://); it downloads nothing.
package ss.com.bannerslider.banners;

import android.net.Uri;
import android.widget.ImageView;

public class RemoteBanner extends Banner {

    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    @Override
    public void show(ImageView imageView) {
        imageView.setImageURI(Uri.parse(url));
    }
}
