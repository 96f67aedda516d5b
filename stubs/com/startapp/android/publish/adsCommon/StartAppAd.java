// Stand-in for the StartApp SDK's ads; it shows none.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableAutoInterstitial() {
    }

    public static void showAd(Context context) {
    }
}
