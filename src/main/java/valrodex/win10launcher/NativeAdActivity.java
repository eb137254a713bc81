/*
 * Shows a full-screen native ad and keeps a launch counter in preference "PAIDapppred" that
 * decides when to offer the premium app. Each creation raises the counter, with an unset value
 * becoming "1" and "off" left alone; tapping the close text shows the upgrade dialog when the
 * counter reads "2" and otherwise finishes. The dialog's buttons either set the counter to "off"
 * or reset it to "-3". The back key is ignored, and "nativeadshow" is set to "1" both on the close
 * tap and in onDestroy.
 */
package valrodex.win10launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class NativeAdActivity extends Activity {
        NativeAd nativeAd;
        TextView tocloseText;
        private LinearLayout adView;
        private LinearLayout nativeAdContainer;
        private AdChoicesView adChoicesView;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nativeadactivity);
        // The request is started before the views are found; onAdLoaded fills them once the ad
        // arrives.
        nativeAd = new NativeAd(NativeAdActivity.this, "YOUR_FULLSCREEN_NATIVE_AD_PLACEMENT_ID");
        nativeAd.loadAd();
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(NativeAdActivity.this);
        // Inflated without attaching, then added once, so the container's layout params apply.
        adView = (LinearLayout) inflater.inflate(R.layout.native_custom, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        tocloseText=(TextView)findViewById(R.id.textView1);
       // The first opening stores "1"; the second raises it to "2", so closing that second screen
       // shows the dialog.
       if(MainActivity.sharedPreferences.getString("PAIDapppred","").equals("")){
           MainActivity.editor.putString("PAIDapppred","1");
           MainActivity.editor.commit();
       }
            else if(!MainActivity.sharedPreferences.getString("PAIDapppred","").equals("off")){
           // Example: after "later" stored "-3", five more openings give -2, -1, 0, 1 and 2, and
           // the dialog shows again on the fifth close.
           int val=Integer.parseInt(MainActivity.sharedPreferences.getString("PAIDapppred",""));
           val+=1;
           MainActivity.editor.putString("PAIDapppred",""+val);
           MainActivity.editor.commit();
       }


            tocloseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check needs exactly "2"; the counter was already raised in onCreate.
                    if (MainActivity.sharedPreferences.getString("PAIDapppred", "").equals("2")) {
                        showPaidAppDialog();
                    }
                    else {
                        finish();
                    }
                    // Written even when the dialog is shown and the activity is still open.
                    MainActivity.editor.putString("nativeadshow","1");
                    MainActivity.editor.commit();
                }
            });

        final ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        final TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        final TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        final MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        final TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        final Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            // Keeps the close text above the inflated ad views so it stays tappable.
            tocloseText.bringToFront();

        nativeAd.setAdListener(new AdListener() {
        // On failure the ad views are left empty and the close text still works.
        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

            // Styling failures, such as a missing MainActivity.ultra typeface, are swallowed so
            // the ad content below is still set.
            try {
                nativeAdTitle.setTextColor(Color.parseColor("#333333"));
                nativeAdTitle.setTextSize(20);
                nativeAdBody.setTextColor(Color.parseColor("#333333"));
                nativeAdBody.setTextSize(15);

                nativeAdSocialContext.setTextColor(Color.parseColor("#333333"));
                nativeAdSocialContext.setTextSize(15);
                nativeAdCallToAction.setTextColor(Color.parseColor("#333333"));
                nativeAdCallToAction.setTextSize(20);
                nativeAdTitle.setTypeface(MainActivity.ultra);
                nativeAdBody.setTypeface(MainActivity.ultra);
                nativeAdSocialContext.setTypeface(MainActivity.ultra);
                nativeAdCallToAction.setTypeface(MainActivity.ultra);
            }
            catch (Exception e){

            }

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        nativeAd.getAdCoverImage();
            nativeAdMedia.setNativeAd(nativeAd);
            // The media view is given a 2:1 box from MainActivity.width; a width of 1080 gives
            // 1080 by 540.
            LinearLayout.LayoutParams foradmedia=new LinearLayout.LayoutParams(MainActivity.width,MainActivity.width/2);
            nativeAdMedia.setLayoutParams(foradmedia);

        // Added once at index 0, so repeated loads do not add a second AdChoices view.
        if (adChoicesView == null) {
        adChoicesView = new AdChoicesView(NativeAdActivity.this, nativeAd, true);
        adView.addView(adChoicesView, 0);
        }

        // Register the whole ad view to listen for clicks.
        nativeAd.registerViewForInteraction(adView);
        }

            @Override
        public void onAdClicked(Ad ad) {
                // A tap on the ad closes this screen as well, which also runs onDestroy.
                finish();
        }
        });

        }

    /**
     * Empty on purpose in effect: the back key does nothing, so the screen closes through the
     * close text, a dialog choice or an ad click.
     */
    @Override
    public void onBackPressed(){}


    /**
     * Builds the premium-app prompt in a translucent, title-less, full-width dialog with three
     * choices; each choice writes "PAIDapppred", dismisses the dialog and finishes the activity.
     */
    void showPaidAppDialog()
    {
        final Dialog paidAppDialog=new Dialog(NativeAdActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        paidAppDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paidAppDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // requestWindowFeature must come before setContentView, which Android enforces.
        paidAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paidAppDialog.setContentView(R.layout.paid_app_dialog);
        TextView dload;
        TextView later;
        TextView never;
        dload=(TextView)paidAppDialog.findViewById(R.id.TextView02);
        later=(TextView)paidAppDialog.findViewById(R.id.TextView01);
        never=(TextView)paidAppDialog.findViewById(R.id.never);
        // Not cancelable, so back or an outside tap cannot close it; one of the three choices must
        // be tapped.
        paidAppDialog.setCancelable(false);
        try {
            dload.setTypeface(MainActivity.ultra);
            later.setTypeface(MainActivity.ultra);
            never.setTypeface(MainActivity.ultra);
        }
        catch (Exception e)
        {

        }
        dload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the store app first and falls back to the https store page if no app
                    // handles market: links.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valrodex.win10launcherPremium")));
                }
                catch (android.content.ActivityNotFoundException anfe){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=valrodex.win10launcherPremium")));
                }
                // "off" stops both the counting in onCreate and the dialog, since it never equals
                // "2".
                MainActivity.editor.putString("PAIDapppred", "off");
                MainActivity.editor.commit();
                paidAppDialog.dismiss();
                finish();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "-3" restarts the count so the dialog comes back after five more openings.
                MainActivity.editor.putString("PAIDapppred", "-3");
                MainActivity.editor.commit();
                paidAppDialog.dismiss();
                finish();
            }
        });
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the download choice without opening the store: the prompt is turned off.
                MainActivity.editor.putString("PAIDapppred", "off");
                MainActivity.editor.commit();
                paidAppDialog.dismiss();
               finish();
            }
        });
        paidAppDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The ad is released, then "nativeadshow" is recorded, so any way out of this screen
        // leaves it set to "1".
        nativeAd.destroy();
        super.onDestroy();
        MainActivity.editor.putString("nativeadshow","1");
        MainActivity.editor.commit();
    }
}
