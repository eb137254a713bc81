/*
 * Turns parallel lists of labels, hidden texts and icons into grid cells for favourites. Each cell
 * shows its label and icon, with the icon sized to a larger share of the screen width than in
 * CustomGrid, and stores the hidden text in a second text view. getItem returns null and getItemId
 * returns 0, so callers must go by position and read the lists or the cell's views.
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
 * Same as CustomGrid but with larger icons. labels sets the count, and hiddenTexts and icons must
 * be at least as long as labels.
 */
public class CustomGridFav extends BaseAdapter {
	private Context mContext;
	/**
	 * The value placed in the cell's grid_image text view for each position.
	 */
	private final ArrayList<String> hiddenTexts;
	private final ArrayList<String> labels;
	DisplayMetrics displayMetrics;
	int w;
	private final ArrayList<Drawable> icons;

	public CustomGridFav(Context c, ArrayList<String> labels, ArrayList<String> hiddenTexts, ArrayList<Drawable> icons ) {
		mContext = c;
		this.hiddenTexts = hiddenTexts;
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

	    // A new cell is inflated, sized and styled once; a recycled one gets this position's
	    // texts and icon.
	    if (convertView == null) {
	   
	      grid = inflater.inflate(R.layout.grid_single, null);
	      TextView textView = (TextView) grid.findViewById(R.id.grid_text);
	      TextView hiddenTextView = (TextView) grid.findViewById(R.id.grid_image);
	      RoundedImageView image = (RoundedImageView) grid.findViewById(R.id.roundedonecontact);
	      textView.setText(labels.get(position));
	      hiddenTextView.setText(hiddenTexts.get(position));
	      image.setImageDrawable(icons.get(position));
	      // Square icon 22% of screen width, by integer division: on a 1080 px screen, 1080*22/100
	      // = 237 px.
	      RelativeLayout.LayoutParams forImage = new RelativeLayout.LayoutParams(
					w*22/100, w*22/100);
			forImage.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(forImage);
		  // Any exception during styling is swallowed, leaving the text with the layout's
		  // defaults.
		  try {
			  textView.setTypeface(MainActivity.ultra);
	    	  hiddenTextView.setTypeface(MainActivity.ultra);  
	    	  textView.setTextColor(Color.WHITE);
	    	  textView.setShadowLayer(1, 1, 1, Color.BLACK);
	    	  hiddenTextView.setTextColor(Color.WHITE);
	      
		  }
		  
		  catch(Exception e){
			  
		  }
	    } else {
	      // A recycled cell keeps the icon size from when it was first inflated, even if the width
	      // has since changed.
	      grid = convertView;
	      ((TextView) grid.findViewById(R.id.grid_text)).setText(labels.get(position));
	      ((TextView) grid.findViewById(R.id.grid_image)).setText(hiddenTexts.get(position));
	      ((RoundedImageView) grid.findViewById(R.id.roundedonecontact)).setImageDrawable(icons.get(position));
	    }

		return grid;
	}

}
