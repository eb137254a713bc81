/*
 * Builds the launcher's home screen and holds, in static fields, the shared objects that other
 * screens use. onCreate must run first: it fills the typeface, preferences, editor, screen width,
 * layout and pager that changeCity and showWeather depend on. It lists the launchable apps sorted
 * by label and feeds them to a grid and a filterable list on two pager pages. It also applies the
 * stored transition effect and background and shows the weather of a stored city. Then it opens
 * the ad screen and, unless turned off, the promo screen.
 */
package valrodex.win10launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/**
 * The home screen: a grid and a searchable list of the installed apps on two pages, the weather of
 * the stored city, and the Menu button. Each start also opens the full-screen ad, and the promo
 * screen until that is turned "off".
 */
public class MainActivity extends Activity {
    /**
     * These statics are set in onCreate and replaced each time a home screen is created. Until
     * then they are null, so changeCity and showWeather need a created home screen.
     */
    public static Typeface ultra;
    public static SharedPreferences sharedPreferences;
    /**
     * One editor is shared by every writer, and each change is followed by commit, which writes
     * synchronously.
     */
    public static SharedPreferences.Editor editor;
    /** Key names of the promo screen's state and of the black background switch. */
    public static final String ARCHLAUNCHER = "ARCHLAUNCHER";
    public static final String DIMPREF = "DIMPREF";
    public static RelativeLayout mainLayout;
    public static JazzyViewPager awesomePager;
    /**
     * Screen width in pixels; NativeAdTest expects the ad media to be this wide and half as tall.
     */
    public static int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ultra = Typeface.createFromAsset(getAssets(), "font/timeburnernormal.ttf");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        width = getResources().getDisplayMetrics().widthPixels;
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        awesomePager = (JazzyViewPager) findViewById(R.id.awesomePager);

        // The effects list parses "slidin", so it never stays empty.
        if (sharedPreferences.getString("slidin", "").equals("")) {
            editor.putString("slidin", "0");
            editor.commit();
        }
        // The stored string is an index into TransitionEffect.values(), so "3" selects CubeOut. A
        // value outside 0..9, or one that is not a number, throws here.
        awesomePager.setTransitionEffect(JazzyViewPager.TransitionEffect.values()[
                Integer.parseInt(sharedPreferences.getString("slidin", ""))]);
        // Read as the settings switch reads it: only "OFF" leaves the wallpaper clear.
        mainLayout.setBackgroundColor(sharedPreferences.getString(DIMPREF, "").equals("OFF")
                ? Color.TRANSPARENT : Color.BLACK);

        final PackageManager pm = getPackageManager();
        final ArrayList<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        // getInstalledApplications lists every package. Only packages with a launch intent are
        // kept, so those without a launcher activity never reach the pages.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (pm.getLaunchIntentForPackage(info.packageName) != null) {
                apps.add(info);
            }
        }
        // Sorted by display label through the same PackageManager, so grid position i and list
        // position i name the same app until a search filters the list.
        Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
        // labels, packages and icons are parallel lists built in sorted order; index i in each
        // belongs to apps.get(i).
        final ArrayList<String> labels = new ArrayList<String>();
        final ArrayList<String> packages = new ArrayList<String>();
        ArrayList<Drawable> icons = new ArrayList<Drawable>();
        for (ApplicationInfo info : apps) {
            labels.add(info.loadLabel(pm).toString());
            packages.add(info.packageName);
            icons.add(info.loadIcon(pm));
        }

        GridView grid = (GridView) findViewById(R.id.appGrid);
        grid.setAdapter(new CustomGrid(this, labels, packages, icons));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid never filters, so its position maps straight into packages.
                startActivity(pm.getLaunchIntentForPackage(packages.get(i)));
            }
        });
        final ApplicationAdapter listAdapter = new ApplicationAdapter(this, R.layout.list_row_getapps, apps);
        ListView list = (ListView) findViewById(R.id.appList);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list's positions follow the adapter's filtered items, so the package is
                // taken from getItem rather than from packages. After a search for "ma", position
                // 1 is Maps, not Mail.
                startActivity(pm.getLaunchIntentForPackage(listAdapter.getItem(i).packageName));
            }
        });
        ((EditText) findViewById(R.id.searchBox)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke with the whole current text; an empty text
                // brings back all the apps, as HomeScreenTest checks.
                listAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The pages are the pager's children in the layout; the adapter hands them on in order.
        final int pages = awesomePager.getChildCount();
        awesomePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Hands back the child already in the layout instead of inflating or adding one.
                // The pager keeps that child as the page's key object, which isViewFromObject
                // matches by identity.
                return container.getChildAt(position);
            }

            // Nothing is removed, because the pages belong to the layout and instantiateItem hands
            // the same views out again.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        findViewById(R.id.menuButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MenuClass.class));
            }
        });

        // An empty city means none was ever stored, so no request is made.
        String city = sharedPreferences.getString("city", "");
        if (!city.equals("")) {
            showWeather(city);
        }
        // The ad screen is started on every start of this screen. The promo screen is started
        // after it, and is skipped only while its key holds exactly "off".
        startActivity(new Intent(this, NativeAdActivity.class));
        if (!sharedPreferences.getString(ARCHLAUNCHER, "").equals("off")) {
            startActivity(new Intent(this, ARCActivity.class));
        }
    }

    /**
     * Stores the city and shows its weather on the home screen.
     */
    public static void changeCity(String city) {
        // The city is stored before the fetch, so it is kept even when the request fails.
        editor.putString("city", city);
        editor.commit();
        showWeather(city);
    }

    /**
     * Fetches the city's weather off the main thread from the service that R.string.weather_url
     * names, and sets the label on the main thread.
     */
    static void showWeather(final String city) {
        // Looked up in the current home layout, so onCreate must have run. The URL is the
        // weather_url resource plus the encoded city: "São Paulo" becomes "?city=S%C3%A3o+Paulo".
        final TextView label = (TextView) mainLayout.findViewById(R.id.weather);
        final String service = label.getContext().getString(R.string.weather_url);
        // Network calls can't run on the main thread, so each call starts its own thread. Two
        // quick calls can finish in either order, and the one that finishes later sets the label.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(service + "?city="
                            + URLEncoder.encode(city, "UTF-8")).openConnection();
                    // A 404 means the service knows no such city. For other failing statuses,
                    // getInputStream throws and the catch takes over; otherwise the body is read
                    // as one JSON object.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        text = "No weather found for " + city;
                    } else {
                        JSONObject weather = new JSONObject(new Scanner(connection.getInputStream(),
                                "UTF-8").useDelimiter("\\A").next());
                        text = weather.getString("city") + ": " + weather.getString("temperature")
                                + "°C, " + weather.getString("conditions");
                    }
                } catch (Exception e) {
                    text = "Weather unavailable";
                }
                // Copied into a final variable so the inner Runnable can capture it. post moves
                // the change onto the main thread, the only thread allowed to touch views.
                final String shown = text;
                label.post(new Runnable() {
                    @Override
                    public void run() {
                        label.setText(shown);
                    }
                });
            }
        }).start();
    }
}
