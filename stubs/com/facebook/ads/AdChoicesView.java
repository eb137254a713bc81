// Stand-in for the ad SDK, which no registry serves: the ad's choices badge, a plain label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    /**
     * nativeAd and expandable are ignored; the SDK's badge links to the ad's choices page.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
