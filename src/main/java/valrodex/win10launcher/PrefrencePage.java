/*
 * Shows the settings screen: a full-screen list built from three static, index-aligned arrays of
 * 19 labels, right-hand icons and left-hand icons, under a custom action bar titled "Settings".
 * The arrays go to CustomAdapterPrefrence together, so adding, removing or moving a row means
 * editing all three at the same position. The window is made full-screen before the layout is set,
 * and the custom action bar view replaces the standard title.
 */
package valrodex.win10launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PrefrencePage extends Activity {
    ListView lv;
    Context context;
    ArrayList prgmName;
    public static String [] prgmNameList={"iLauncher Settings","Wallpaper","Accent Color","Page Sliding Effects","Black Background (Retro look)","Weather","Display","Sounds","Wifi","Airplane Mode","Bluetooth","Data","Location","Application Manager","Battery","Feedback and Review","Rate Application","Share Application","Feedback"};
    /**
     * Index 4 uses switchoff instead of the arrow, matching the "Black Background (Retro look)"
     * label at the same index.
     */
    public static int [] prgmImages={R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.switchoff,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright,R.drawable.arrowright};
    /**
     * Index 15 reuses prefdata, the same icon as "Data" at index 11.
     */
    public static int [] prgmImagesLeft={R.drawable.ic_launcher,R.drawable.prefwallpapericon,R.drawable.accentcolor,R.drawable.prefpagesliding,R.drawable.ic_icon,R.drawable.pref_weather,R.drawable.prefdisplay,R.drawable.prefsound,R.drawable.prefwifi,R.drawable.prefairplane,R.drawable.prefbluetooth,R.drawable.prefdata,R.drawable.preflocation,R.drawable.prefapplicationmanager,R.drawable.prefbattery,R.drawable.prefdata,R.drawable.prefrate,R.drawable.prefshare,R.drawable.preffeedback};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pref_page);
        context=this;
        LayoutInflater inflator = LayoutInflater.from(this);
        // Inflated with a null root because it is handed to the action bar as its custom view.
        View v = inflator.inflate(R.layout.custom_actionbar, null);
        TextView mTitleTextView=(TextView)v.findViewById(R.id.title_text);

        mTitleTextView.setText("Settings");
        mTitleTextView.setTypeface(MainActivity.ultra);
        // Passing only DISPLAY_SHOW_CUSTOM clears the other display options, so the default title
        // and home icon are hidden and only the custom view shows.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(v);
        lv=(ListView)findViewById(R.id.listView);
        lv.setAdapter(new CustomAdapterPrefrence(PrefrencePage.this,prgmNameList,prgmImages,prgmImagesLeft));


    }
}
