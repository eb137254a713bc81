/*
 * Lists the page-transition effects for the home pager and marks the one in use. The chosen index
 * is stored as a string under the preference "slidin"; getView parses it and shows the row's icon
 * only when the position matches. A tap writes the row's index, applies the matching
 * JazzyViewPager effect to MainActivity.awesomePager at once, and calls notifyDataSetChanged so
 * every row redraws with the new mark. Rows 0 to 9 map in order to Standard, Tablet, CubeIn,
 * CubeOut, FlipVertical, FlipHorizontal, ZoomIn, RotateUp, RotateDown and Accordion.
 */
package valrodex.win10launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("ResourceAsColor")
public class CustomAdapterSlidingPanel extends BaseAdapter {
	String[] result;
	Context context;
	int[] imageId;
	/**
	 * Static, so the latest adapter's inflater is used by all instances.
	 */
	private static LayoutInflater inflater = null;

	public CustomAdapterSlidingPanel(SlidingPanelCooser page,
			String[] prgmNameList, int[] prgmImages) {
		result = prgmNameList;
		context = page;
		imageId = prgmImages;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return result.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		TextView tv;
		ImageView img;
		ImageView imgleft;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder = new Holder();
		View rowView;
		// A new row is inflated on every call; convertView is not reused.
		rowView = inflater.inflate(R.layout.program_list_sliding, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.imgleft = (ImageView) rowView.findViewById(R.id.imageView2);

		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);
		holder.tv.setTextColor(Color.WHITE);
		holder.tv.setTypeface(MainActivity.ultra);
		holder.tv.setTextSize(18);

		// Integer.valueOf throws NumberFormatException for "" or any non-number, so "slidin" must
		// already hold a number when the list is shown. Example: "3" leaves the icon visible only
		// on row 3.
		String stored = MainActivity.sharedPreferences.getString("slidin", "");
		int selected = Integer.valueOf(stored); // //SHOW THE ICON ONLY ON THE SELECTED EFFECT

		if (position == selected) {
			holder.img.setVisibility(View.VISIBLE);
		} else {
			holder.img.setVisibility(View.INVISIBLE);
		}

		rowView.setOnClickListener(new View.OnClickListener() {

			// Positions above 9 match no branch and only trigger the refresh below.
			public void onClick(View v) {

				if (position == 0) {
					MainActivity.editor.putString("slidin", "0");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

				}

				if (position == 1) {
					MainActivity.editor.putString("slidin", "1");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);

				}

				if (position == 2) {
					MainActivity.editor.putString("slidin", "2");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeIn);

				}

				if (position == 3) {
					MainActivity.editor.putString("slidin", "3");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);

				}

				if (position == 4) {
					MainActivity.editor.putString("slidin", "4");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.FlipVertical);

				}
				if (position == 5) {
					MainActivity.editor.putString("slidin", "5");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.FlipHorizontal);

				}

				if (position == 6) {
					MainActivity.editor.putString("slidin", "6");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
				}

				if (position == 7) {
					MainActivity.editor.putString("slidin", "7");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.RotateUp);
				}

				if (position == 8) {
					MainActivity.editor.putString("slidin", "8");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.RotateDown);
				}

				if (position == 9) {
					MainActivity.editor.putString("slidin", "9");
					MainActivity.editor.commit();
					MainActivity.awesomePager
							.setTransitionEffect(JazzyViewPager.TransitionEffect.Accordion);
				}
				// Redraws all rows so the icon moves from the old selection to the new one.
				notifyDataSetChanged();

			}
		});

		return rowView;
	}

}
