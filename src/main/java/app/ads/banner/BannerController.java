/*
 * Contract that exposes a banner container and shows or hides it for an lf0 value.
 */
package app.ads.banner;

import com.yandex.mobile.ads.impl.lf0;

public interface BannerController {

    BannerView getContainer();

    void show(lf0 placement);

    void hide(lf0 placement);
}
