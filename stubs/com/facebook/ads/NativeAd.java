// Stand-in for the ad SDK, which no registry serves. It has no ad unless one is handed to it with
// setAd; loadAd then reports onAdLoaded on the main thread after the caller's current work (its
// onCreate), else onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private static String[] served;
    private String[] texts;
    private AdListener listener;

    public static class Image {
    }

    /** Hands the stand-in the ad that every later load gets. */
    public static void setAd(String title, String body, String socialContext, String callToAction) {
        served = new String[] {title, body, socialContext, callToAction};
    }

    /** Takes the handed ad back: later loads find none. */
    public static void clearAd() {
        served = null;
    }

    /**
     * context and placementId are ignored, and loadAd makes no request: every instance gets the
     * static ad handed to setAd.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                texts = served;
                if (listener == null) {
                    return;
                }
                if (texts == null) {
                    listener.onError(NativeAd.this, new AdError());
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public String getAdTitle() {
        return texts[0];
    }

    public String getAdBody() {
        return texts[1];
    }

    public String getAdSocialContext() {
        return texts[2];
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    /**
     * Images here carry no URL or size, unlike the SDK's NativeAd.Image.
     */
    public Image getAdIcon() {
        return new Image();
    }

    public Image getAdCoverImage() {
        return new Image();
    }

    /** The stand-in has no picture to fetch: the view keeps what it shows. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /** Lets go of the caller's listener: a load still under way reports nothing. */
    public void destroy() {
        listener = null;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(NativeAd.this);
            }
        });
    }
}
