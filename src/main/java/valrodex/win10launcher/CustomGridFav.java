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
 * Same as CustomGrid but with larger icons. web sets the count, and Imageid and bitmap must be at
 * least as long as web.
 */
public class CustomGridFav extends BaseAdapter {
	private Context mContext;
	private final ArrayList<String> Imageid;
	private final ArrayList<String> web;
	DisplayMetrics displayMetrics;
	int w;
	private final ArrayList<Drawable> bitmap;

	public CustomGridFav(Context c, ArrayList<String> web, ArrayList<String> Imageid, ArrayList<Drawable> bit ) {
		mContext = c;
		this.Imageid = Imageid;
		this.web = web;
		this.bitmap = bit;
	}

	@Override
	public int getCount() {
		return web.size();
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
		displayMetrics = mContext.getResources().getDisplayMetrics();
		w = displayMetrics.widthPixels;

	    // A new cell is inflated, sized and styled once; a recycled one gets this position's
	    // texts and icon.
	    if (convertView == null) {
	   
	      grid = inflater.inflate(R.layout.grid_single, null);
	      TextView textView = (TextView) grid.findViewById(R.id.grid_text);
	      TextView imageView = (TextView) grid.findViewById(R.id.grid_image);
	      RoundedImageView image = (RoundedImageView) grid.findViewById(R.id.roundedonecontact);
	      textView.setText(web.get(position));
	      imageView.setText(Imageid.get(position));
	      image.setImageDrawable(bitmap.get(position));
	      // Square icon at 22% of screen width, for example 1080 px gives 237 px.
	      RelativeLayout.LayoutParams forImage = new RelativeLayout.LayoutParams(
					w*22/100, w*22/100);
			forImage.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(forImage);
		  // A styling failure is swallowed and the cell is still returned.
		  try {
			  textView.setTypeface(MainActivity.ultra);
	    	  imageView.setTypeface(MainActivity.ultra);  
	    	  textView.setTextColor(Color.WHITE);
	    	  textView.setShadowLayer(1, 1, 1, Color.BLACK);
	    	  imageView.setTextColor(Color.WHITE);
	      
		  }
		  
		  catch(Exception e){
			  
		  }
	    } else {
	      grid = convertView;
	      ((TextView) grid.findViewById(R.id.grid_text)).setText(web.get(position));
	      ((TextView) grid.findViewById(R.id.grid_image)).setText(Imageid.get(position));
	      ((RoundedImageView) grid.findViewById(R.id.roundedonecontact)).setImageDrawable(bitmap.get(position));
	    }

		return grid;
	}

}
