/*
 * Turns three parallel lists, of labels, package names and icons, into cells of an app grid. Each
 * cell shows the label and the icon, sized to a fraction of the screen width, and keeps the
 * package name as text in a second view. getItem returns null and getItemId returns 0, so callers
 * must go by position and read the lists or the cell's views.
 */
package valrodex.win10launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Grid cell adapter. labels sets the count, and packageNames and icons are read at the same
 * index, so both must be at least as long as labels.
 */
public class CustomGrid extends BaseAdapter {
	private Context mContext;
	private final ArrayList<String> packageNames;
	private final ArrayList<String> labels;
	DisplayMetrics displayMetrics;
	int w;
	private final ArrayList<Drawable> icons;

	public CustomGrid(Context c, ArrayList<String> labels, ArrayList<String> packageNames, ArrayList<Drawable> icons ) {
		mContext = c;
		this.packageNames = packageNames;
		this.labels = labels;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid;
	    LayoutInflater inflater = (LayoutInflater) mContext
	      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Screen width is read again on every call, so a newly inflated cell is sized for the
		// current width.
		displayMetrics = mContext.getResources().getDisplayMetrics();
		w = displayMetrics.widthPixels;

	    // A new cell is inflated, sized and styled once; a recycled one gets this position's label,
	    // package and icon.
	    if (convertView == null) {
	   
	      grid = inflater.inflate(R.layout.grid_single, null);
	      TextView textView = (TextView) grid.findViewById(R.id.grid_text);
	      TextView packageView = (TextView) grid.findViewById(R.id.grid_image);
	      RoundedImageView image = (RoundedImageView) grid.findViewById(R.id.roundedonecontact);
	      textView.setText(labels.get(position));
	      packageView.setText(packageNames.get(position));
	      image.setImageDrawable(icons.get(position));
	      // Square icon 16% of screen width, by integer division: on a 1080 px screen, 1080*16/100
	      // = 172 px.
	      RelativeLayout.LayoutParams forImage = new RelativeLayout.LayoutParams(
					w*16/100, w*16/100);
			forImage.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(forImage);
		  // Any exception during styling is swallowed, leaving the cell's text with the layout's
		  // defaults.
		  try {
			  textView.setTypeface(MainActivity.ultra);
	    	  packageView.setTypeface(MainActivity.ultra);  
	    	  textView.setTextColor(Color.WHITE);
	    	  textView.setShadowLayer(1, 1, 1, Color.BLACK);
	    	  packageView.setTextColor(Color.WHITE);
	      
		  }
		  
		  catch(Exception e){
			  
		  }
	    } else {
	      // A recycled cell keeps the icon size from when it was first inflated, even if the
	      // screen width has changed since.
	      grid = convertView;
	      ((TextView) grid.findViewById(R.id.grid_text)).setText(labels.get(position));
	      ((TextView) grid.findViewById(R.id.grid_image)).setText(packageNames.get(position));
	      ((RoundedImageView) grid.findViewById(R.id.roundedonecontact)).setImageDrawable(icons.get(position));
	    }

		return grid;
	}

}
