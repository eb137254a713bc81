/*
 * Shows the launcher's options menu: a six-tile grid whose taps open settings screens or store
 * pages, a native ad slot, and the device wallpaper, turned grey and blurred, as the background.
 * onCreate starts the ad request, builds and styles the ad views, attaches the ad listener, fills
 * the grid and calls sliderBlurr last, because sliderBlurr writes into mainLin, which is looked up
 * just before. The listener fills and reveals the ad slot when the ad arrives, and onDestroy
 * releases the ad. The grid position of a tap picks the action, so the label order in onCreate
 * must match the branches of the click listener.
 */
package valrodex.win10launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

public class MenuClass extends Activity {
    GridView gridView;
    ArrayList<String> text;
    ArrayList<Drawable> img;
    ProgressBar bar;
    LinearLayout mainLin;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    NativeAd nativeAd;
    ImageView nativeAdIcon;
    TextView nativeAdTitle;
    TextView nativeAdBody;
    MediaView nativeAdMedia;
    TextView nativeAdSocialContext;
    Button nativeAdCallToAction;
    private AdChoicesView adChoicesView;
    /**
     * Static, so other classes can reach the container; each new instance of this activity
     * replaces the reference in onCreate.
     */
    public static RelativeLayout containerRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_class);
        // The request is started before any ad view exists; the listener set further down is what
        // fills those views when the ad arrives.
        nativeAd=new NativeAd(MenuClass.this, "YOUR_MENU_NATIVE_AD_PLACEMENT_ID");
        nativeAd.loadAd();
        gridView=(GridView)findViewById(R.id.gridView1);
        bar = (ProgressBar) findViewById(R.id.progressBar1);
        // Shown while the ad loads; both onError and onAdLoaded hide it, so it goes away whether
        // or not an ad comes back.
        bar.setVisibility(View.VISIBLE);
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(MenuClass.this);
        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand exactly once.
        adView = (LinearLayout) inflater.inflate(R.layout.native_custom_menu, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        nativeAdContainer.setVisibility(View.VISIBLE);
        nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        // Stays invisible until onAdLoaded. On a failed load the ad stays hidden and onError
        // hides the progress bar.
        adView.setVisibility(View.INVISIBLE);
        containerRel = (RelativeLayout)findViewById(R.id.container);
        // Any exception while styling is swallowed so the menu still opens with the layout's
        // default look, including one from reading MainActivity.sharedPreferences, which belongs
        // to another class.
        try {
            nativeAdTitle.setTextColor(Color.WHITE);
            nativeAdTitle.setShadowLayer(1, 1, 1, Color.BLACK);
            nativeAdTitle.setTextSize(20);
            nativeAdBody.setTextColor(Color.WHITE);
            nativeAdBody.setShadowLayer(1, 1, 1, Color.BLACK);
            nativeAdBody.setTextSize(15);

            nativeAdSocialContext.setTextColor(Color.WHITE);
            nativeAdSocialContext.setShadowLayer(1, 1, 1, Color.BLACK);
            nativeAdSocialContext.setTextSize(15);
            nativeAdCallToAction.setTextColor(Color.WHITE);
            nativeAdCallToAction.setShadowLayer(1, 1, 1, Color.BLACK);
            nativeAdCallToAction.setTextSize(20);
            // The button colour comes from preference key "122", with the same number as fallback
            // when the key is unset.
            nativeAdCallToAction.setBackgroundColor(MainActivity.sharedPreferences.getInt("122", 122));
        }
        catch (Exception e)
        {

        }
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The progress bar is hidden first, then the container and the invisible ad view
                // are shown before their texts and images are filled.
                bar.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is fetched by the ad library and put into nativeAdIcon; the other
                // fields are plain text set above.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAd.getAdCoverImage();
                nativeAdMedia.setNativeAd(nativeAd);
                // The AdChoices view is created once and put at index 0, so a second onAdLoaded
                // does not stack another one.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(MenuClass.this, nativeAd, true);
                    adView.addView(adChoicesView, 0);
                }
                // The whole container is registered, so a tap anywhere in it counts as an ad
                // interaction.
                nativeAd.registerViewForInteraction(nativeAdContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        text=new ArrayList<String>();
        img=new ArrayList<Drawable>();
        // Six copies of the same background, one per label below, so each tile gets the same
        // rounded look.
        img.add(getResources().getDrawable(R.drawable.rounded_bkg));
        img.add(getResources().getDrawable(R.drawable.rounded_bkg));
        img.add(getResources().getDrawable(R.drawable.rounded_bkg));
        img.add(getResources().getDrawable(R.drawable.rounded_bkg));
        img.add(getResources().getDrawable(R.drawable.rounded_bkg));
        img.add(getResources().getDrawable(R.drawable.rounded_bkg));
        text.add("Launcher Settings");
        text.add("Page Slide Effects");
        text.add("Wallpaper");
        text.add("Rate Us");
        text.add("No Ads (Premium app)");
        text.add("More From Us");
        // The labels list is passed twice; image and label lists both have six entries, in tile
        // order.
        CustomGridFav adapter=new CustomGridFav(MenuClass.this,text,text,img);
        gridView.setAdapter(adapter);
        mainLin = (LinearLayout)findViewById(R.id.mainLin);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 to 5 follow the label order above: settings, slide effects,
                // wallpaper, then rating, premium app and developer page.
                if(i==0){
                    startActivity(new Intent(MenuClass.this,PrefrencePage.class));
                }
                else if(i==1){
                     startActivity(new Intent(MenuClass.this,SlidingPanelCooser.class));
                }
                else if(i==2){
                   startActivity(new Intent(MenuClass.this,WallpaperClassChoose.class));
                }
                else if(i==3){
                    try {
                        // The market: link opens the store app; if no app handles it,
                        // ActivityNotFoundException sends the same page to the browser as an https
                        // link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valrodex.win10launcher")));
                    }
                    catch (ActivityNotFoundException anfe){
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=valrodex.win10launcher")));
                    }
                }
                else if(i==4){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valrodex.win10launcherPremium")));
                    }
                    catch (ActivityNotFoundException anfe){
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=valrodex.win10launcherPremium")));
                    }
                }
                else if(i==5){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));
                    }
                    catch (ActivityNotFoundException anfe){
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                    }
                }
            }
        });
        // Called last because it sets the background of mainLin, which is only looked up a few
        // lines earlier.
        sliderBlurr();
    }

    /**
     * Reads the current wallpaper, draws it with a saturation-zero filter into a new bitmap, runs
     * that through BlurBuilderforSlider.blur three times and sets the result as mainLin's
     * background.
     */
    void sliderBlurr(){
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        //fetch the current wallpaper
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        // desaturate it to grayscale
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 drops all colour, leaving only brightness.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        wallpaperDrawable.setColorFilter(filter);
        // blur it three times and use it as the menu background
        Bitmap fast;
        Bitmap bitmap;
        // The wallpaper drawable must be a BitmapDrawable; the cast throws otherwise. The raw
        // bitmap is used only for its size.
        bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
        // The filter acts only when the drawable is drawn, so it is drawn into a copy to blur.
        fast = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        wallpaperDrawable.setBounds(0, 0, fast.getWidth(), fast.getHeight());
        wallpaperDrawable.draw(new Canvas(fast));
        bitmap = fast;
        // Each pass takes the previous pass's output, so the three calls compound.
        fast = BlurBuilderforSlider.blur(this,bitmap);
        fast = BlurBuilderforSlider.blur(this,fast);
        fast = BlurBuilderforSlider.blur(this,fast);
        Drawable d = new BitmapDrawable(getResources(),fast);
        // Wrapped with getResources() so the drawable uses the screen's density.
        mainLin.setBackground(d);
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity's own teardown.
        nativeAd.destroy();
        super.onDestroy();
    }

}
