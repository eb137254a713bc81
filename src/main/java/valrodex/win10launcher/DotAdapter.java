/*
 * Fills a grid with one dot image per drawable, each inside a square box a quarter of the screen
 * width, and gives every newly inflated cell one of three endlessly repeating alpha animations.
 * The three fades differ in duration (4, 5 and 7 seconds), start offset and alpha range, and
 * reverse on each repeat, so the dots pulse out of step with one another. getItem returns null and
 * getItemId returns 0, so callers go by position.
 */
package valrodex.win10launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * Grid of pulsing dots, one cell per drawable in dots.
 */
@SuppressLint("NewApi")
public class DotAdapter extends BaseAdapter {
	private Context mContext;
	DisplayMetrics displayMetrics;
	/**
	 * Rebuilt each time a new cell is inflated, so every cell gets its own animation objects.
	 */
	Animation alphaAnimOne;
	Animation alAnimationTwo;
	Animation alAnimationThree;
	int w;
	private final ArrayList<Drawable> dots;

	public DotAdapter(Context c, ArrayList<Drawable> dots ) {
		mContext = c;
		this.dots = dots;
	}

	@Override
	public int getCount() {
		return dots.size();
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

	    if (convertView == null) {
	   
	      grid = inflater.inflate(R.layout.dot_single, null);

	      ImageView image = (ImageView) grid.findViewById(R.id.imageView1);
	      LinearLayout layout = (LinearLayout) grid.findViewById(R.id.secondLay);
	      image.setImageDrawable(dots.get(position));
	      // Box is 25% of screen width: on a 1080 px screen, 1080*25/100 = 270 px square.
	      LinearLayout.LayoutParams forImage = new LinearLayout.LayoutParams(
					w*25/100, w*25/100);
	      layout.setLayoutParams(forImage);
			
			alphaAnimOne = new AlphaAnimation(1f,.3f);
			alphaAnimOne.setRepeatCount(Animation.INFINITE);
			alphaAnimOne.setDuration(4000);
		    
		    alAnimationTwo = new AlphaAnimation(.2f,1.2f);
		    alAnimationTwo.setRepeatCount(Animation.INFINITE);
		    alAnimationTwo.setDuration(5000);
		    alAnimationTwo.setStartOffset(200);
		    
		    alAnimationThree = new AlphaAnimation(.1f,1.0f);
		    alAnimationThree.setRepeatCount(Animation.INFINITE);
		    alAnimationThree.setDuration(7000);
		    alAnimationThree.setStartOffset(500);
			// REVERSE makes each fade run back the other way on the next repeat, giving a
			// continuous pulse instead of a jump.
			alphaAnimOne.setRepeatMode(Animation.REVERSE);
			alAnimationTwo.setRepeatMode(Animation.REVERSE);
			alAnimationThree.setRepeatMode(Animation.REVERSE);
			 
			 
			Animation[] randAnim = new Animation[]{alphaAnimOne,alAnimationTwo,alAnimationThree};
			    
			// Runs dots.size() times, and each setAnimation replaces the previous one on the same
			// image, so the cell ends up with the last random pick.
			for(int i=0; i < dots.size(); i++){
			         
				//Random Animation
			    Random r = new Random();
			    // Uniform pick among the three fades: 0, 1 or 2.
			    final int anim = r.nextInt(randAnim.length);
					         
				//Start Animation
				image.setAnimation(randAnim[anim]);
			}
	    } else {
	      // A recycled cell keeps its animation and gets the drawable for its new position.
	      grid = convertView;
	      ((ImageView) grid.findViewById(R.id.imageView1)).setImageDrawable(dots.get(position));
	    }

		return grid;
	}

}
