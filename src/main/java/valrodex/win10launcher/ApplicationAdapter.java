/*
 * Supplies launcher rows for a list of installed apps and filters them by label. The constructor
 * keeps the caller's list as appsList, which is also the list given to ArrayAdapter, and takes a
 * copy, myList, sorted by display name. filter clears appsList and refills it from myList, so the
 * caller's list changes too and is in sorted order after the first call. getView inflates a row
 * and fills its label, font and icon from the entry at that position.
 */
package valrodex.win10launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ApplicationAdapter extends ArrayAdapter<ApplicationInfo> {

	private PackageManager packageManager;
	public  ArrayList<ApplicationInfo> appsList = null;
	ArrayList<ApplicationInfo> myList;
	private Context context;
	LinearLayout.LayoutParams forIcon;
	/**
	 * Static, so these hold the views of whichever row getView bound last.
	 */
	public static ImageView iconview;
	public static  TextView appName;
    
	public ApplicationAdapter(Context context, int textViewResourceId,  ArrayList<ApplicationInfo> appsList) {
		super(context, textViewResourceId, appsList);
		myList = new ArrayList<ApplicationInfo>();
		this.packageManager = context.getPackageManager();
		this.context = context;
		this.appsList = appsList;
		myList.addAll(appsList);
		Collections.sort(myList,new ApplicationInfo.DisplayNameComparator(packageManager));
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		return ((null != appsList) ? appsList.size() : 0);
	}

	@Override
	public ApplicationInfo getItem(int position) {
		return ((null != appsList) ? appsList.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (null == view) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated only when there is no recycled view; otherwise convertView is rebound in
			// place.
			view = layoutInflater.inflate(R.layout.list_row_getapps,
					null);

		}

		ApplicationInfo data = appsList.get(position);
		if (null != data) {
		    appName = (TextView) view.findViewById(R.id.app_name);
			iconview = (ImageView)view.findViewById(R.id.app_icon);
			appName.setText(data.loadLabel(packageManager));
			appName.setTypeface(MainActivity.ultra);
			iconview.setImageDrawable(data.loadIcon(packageManager));

            // With the key absent, the first read returns 1, so the branch runs and the second
            // read yields its default 122 as the colour. A stored 122 skips the branch and leaves
            // the background as it was.
            if(MainActivity.sharedPreferences.getInt("122",1) != 122)
            {
                iconview.setBackgroundColor(MainActivity.sharedPreferences.getInt("122", 122));

            }

		}
		return view;
	}
	
	
    public void filter(String charText) {
		// Lower-cases with the default locale, the same one applied to each label below, so
		// matching ignores case.
		charText = charText.toLowerCase(Locale.getDefault());
	    appsList.clear();
	    // An empty query restores every app; otherwise substring matching applies, for example
	    // "ma" keeps "Maps" and "Gmail".
	    if (charText.length() == 0) {
	    	appsList.addAll(myList);
	    } 
	    else 
	    {
	        for(ApplicationInfo wp: myList) 
	        {
	            if (wp.loadLabel(packageManager).toString().toLowerCase(Locale.getDefault())
	                    .contains(charText)) 
	            {
	            	appsList.add(wp);
	            }
	        }
	    }
	    // Tells the list to redraw from the rebuilt appsList.
	    notifyDataSetChanged();
	}
}
