package adservice;

import android.view.ViewGroup;

/**
 * Stand-in for the ad network's banner service, which is not rebuilt: it serves no ad, so the
 * container stays empty.
 */
public final class BannerAds {
    public static void load(ViewGroup container) {
    }
}
