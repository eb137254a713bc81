/*
 * Runs a full-screen splash that reveals its views through a chain of animations, then sends the
 * user to a store listing. onCreate fades in the first title. The end of that fade shows the
 * pulsing layout and the image and zooms them in, and the end of the zoom fades in the second
 * title. Tapping the second title or the image slides both titles out and zooms the pulse away,
 * then opens the listing after 200 ms and finishes. Each of the three tap handlers finishes the
 * activity and writes "off" under MainActivity.ARCHLAUNCHER through MainActivity.editor.
 */
package valrodex.win10launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class ARCActivity extends Activity{

    PulsatorLayout pulsatorLayout;
    TextView textView,textView2;
    ImageView image,closeImg;
    GridView gridView;
    RelativeLayout mainLay;
    /**
     * Both tap handlers share the single zoomOut and slide instances, so zoomOut's listener is
     * whichever one the latest tap attached.
     */
    Animation zoomIn,zoomOut,slideOutLeft,slideOutRight,alphaAnim;
    /**
     * Static, so it stays null for any reader until an onCreate here has loaded it, and each later
     * onCreate replaces it.
     */
    public static Typeface technoFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), so older devices keep an
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTranslucent(true);
        }

        setContentView(R.layout.splash_activity);

        technoFont = Typeface.createFromAsset(getAssets(),"font/timeburnernormal.ttf");
        pulsatorLayout = (PulsatorLayout) findViewById(R.id.pulsator);
        textView = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        image = (ImageView) findViewById(R.id.imageView1);
        closeImg = (ImageView) findViewById(R.id.imageView2);

        textView.setTypeface(technoFont);
        textView2.setTypeface(technoFont);

        // Everything except closeImg starts hidden and is shown step by step by the animation
        // chain; closeImg stays visible, so the user can leave at any moment.
        textView.setVisibility(View.INVISIBLE);
        textView2.setVisibility(View.INVISIBLE);
        pulsatorLayout.setVisibility(View.INVISIBLE);
        image.setVisibility(View.INVISIBLE);

        // Fades from alpha 0 to 1 over 1500 ms and plays once.
        alphaAnim = new AlphaAnimation(0,1);
        alphaAnim.setDuration(1500);
        alphaAnim.setRepeatCount(0);

        zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_anim_back);
        zoomIn.setRepeatCount(0);

        slideOutLeft= AnimationUtils.loadAnimation(this,R.anim.slide_out_left);
        slideOutRight=AnimationUtils.loadAnimation(this,R.anim.slide_out_right);
        zoomOut = AnimationUtils.loadAnimation(this,R.anim.zoom_anim);

        textView.startAnimation(alphaAnim);

        // The listener is attached after startAnimation yet still gets both callbacks, because the
        // animation only begins on a later frame.
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched on only as the fade begins, so the title appears from
                // alpha 0 rather than showing at full opacity first.
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs after the first 1500 ms fade: the pulse and image appear together while the
                // pulse zooms in.
                pulsatorLayout.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                pulsatorLayout.startAnimation(zoomIn);


                zoomIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A fresh instance with no listener, so the second title's fade does not
                        // rerun this outer onAnimationEnd and restart the zoom.
                        alphaAnim = new AlphaAnimation(0,1);
                        alphaAnim.setDuration(1500);

                        textView2.setVisibility(View.VISIBLE);
                        textView2.startAnimation(alphaAnim);
                    }
                });

            }


        });
        // The pulse starts while its layout is still invisible, so it is already running when the
        // first fade ends and shows it.
        pulsatorLayout.start();

        gridView = (GridView) findViewById(R.id.gridView1);

        // Three drawables, each added many times to the list below.
        Drawable dot = ResourcesCompat.getDrawable(getResources(),R.drawable.circle_draw_allapps,null);
        Drawable dotnull = ResourcesCompat.getDrawable(getResources(),R.drawable.circle_draw_null,null);
        Drawable dotRed = ResourcesCompat.getDrawable(getResources(),R.drawable.circle_draw_allapps_red,null);

        ArrayList<Drawable> dots = new ArrayList<Drawable>();

        // The list holds 32 entries, five groups of six and a final two, and their order is the
        // order handed to DotAdapter for the grid.
        dots.add(dot);dots.add(dotnull);dots.add(dotRed);dots.add(dotnull);dots.add(dotnull);dots.add(dot);

        dots.add(dot);dots.add(dotRed);dots.add(dotnull);dots.add(dotRed);dots.add(dotnull);dots.add(dot);

        dots.add(dotnull);dots.add(dotRed);dots.add(dot);dots.add(dotnull);dots.add(dot);dots.add(dotRed);

        dots.add(dotnull);dots.add(dotnull);dots.add(dotRed);dots.add(dotnull);dots.add(dot);dots.add(dotnull);

        dots.add(dot);dots.add(dotRed);dots.add(dotnull);dots.add(dotRed);dots.add(dotnull);dots.add(dot);

        dots.add(dotnull);dots.add(dot);



        DotAdapter dotAdapter = new DotAdapter(this, dots);
        gridView.setAdapter(dotAdapter);

        mainLay = (RelativeLayout) findViewById(R.id.mainLay);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() only schedules the close, so these lines still run and commit the "off"
                // value.
                MainActivity.editor.putString(MainActivity.ARCHLAUNCHER,"off");
                MainActivity.editor.commit();
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textView.startAnimation(slideOutRight);
                textView2.startAnimation(slideOutLeft);
                pulsatorLayout.startAnimation(zoomOut);

                // Attached after startAnimation on every tap, which replaces any listener an
                // earlier tap set.
                zoomOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // All four views are hidden once the zoom-out ends, before the delayed
                        // store launch.
                        textView.setVisibility(View.INVISIBLE);
                        textView2.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.INVISIBLE);
                        pulsatorLayout.setVisibility(View.INVISIBLE);

                        // Created on the UI thread, so the runnable runs on the main looper 200 ms
                        // after the views are hidden.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Opens the market details page for package valrodex.scifilauncher,
                                // or its web page where no app handles market:, then closes this
                                // screen.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valrodex.scifilauncher")));
                                }
                                catch (android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=valrodex.scifilauncher")));
                                }
                                // Called after startActivity, so the store view opens and this
                                // splash is then removed.
                                finish();

                                MainActivity.editor.putString(MainActivity.ARCHLAUNCHER,"off");
                                MainActivity.editor.commit();
                            }
                        },200);
                    }
                });
            }
        });

        // Repeats the second title's exit sequence: the same animations, the same 200 ms delay,
        // the same listing and the same "off" write.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textView.startAnimation(slideOutRight);
                textView2.startAnimation(slideOutLeft);
                pulsatorLayout.startAnimation(zoomOut);

                zoomOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        textView.setVisibility(View.INVISIBLE);
                        textView2.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.INVISIBLE);
                        pulsatorLayout.setVisibility(View.INVISIBLE);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valrodex.scifilauncher")));
                                }
                                catch (android.content.ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=valrodex.scifilauncher")));
                                }
                                finish();

                                MainActivity.editor.putString(MainActivity.ARCHLAUNCHER,"off");
                                MainActivity.editor.commit();
                            }
                        },200);
                    }
                });

            }
        });

    }

    /**
     * Adds the translucent status flag for true and clears it for false; onCreate only calls it
     * with true.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Left empty, so back presses are ignored and the screen is left only through the tap
     * handlers.
     */
    @Override
    public void onBackPressed() {

    }
}
