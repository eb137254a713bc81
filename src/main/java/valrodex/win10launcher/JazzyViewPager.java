/*
 * A ViewPager that moves its pages with one of ten transition effects while they scroll. The
 * constructor installs a page transformer that calls animate for every page on each scroll step.
 * setTransitionEffect only swaps the effect field, which the next call reads. animate first resets
 * every property any effect could change, then applies the chosen effect from the page's position.
 */
package valrodex.win10launcher;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home screen's pager. The chosen transition effect moves the pages while they scroll.
 */
public class JazzyViewPager extends ViewPager {

	/**
	 * The order is the one of the effects list and of the index stored under "slidin".
	 */
	public enum TransitionEffect {
		Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, ZoomIn, RotateUp, RotateDown, Accordion
	}

	/**
	 * Standard until setTransitionEffect is called; with Standard the reset alone leaves the pages
	 * flat.
	 */
	private TransitionEffect effect = TransitionEffect.Standard;

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// false keeps the pages drawn in their normal order rather than reversed.
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				animate(page, position);
			}
		});
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	/**
	 * position is the page's offset from the shown one, in pages: 0 is shown, -1 a page to the
	 * left, 1 a page to the right. Every page starts from its plain place, so an effect leaves
	 * nothing behind when another replaces it.
	 */
	private void animate(View page, float position) {
		float w = page.getWidth();
		float h = page.getHeight();
		float away = Math.abs(position);
		page.setPivotX(w / 2);
		page.setPivotY(h / 2);
		page.setRotation(0);
		page.setRotationX(0);
		page.setRotationY(0);
		page.setScaleX(1);
		page.setScaleY(1);
		page.setTranslationX(0);
		page.setAlpha(1);
		switch (effect) {
			case Tablet:
				page.setRotationY(-30 * position);
				break;
			case CubeIn:
				// Each cube face turns about the edge it shares with its neighbour. A page on the
				// left pivots on its right edge (x=w), a page on the right on its left edge. At
				// position 0.5 the page here turns -45 degrees.
				page.setPivotX(position < 0 ? w : 0);
				page.setRotationY(-90 * position);
				break;
			case CubeOut:
				page.setPivotX(position < 0 ? w : 0);
				page.setRotationY(90 * position);
				break;
			case FlipVertical:
				// The page stays in place and turns over; only its front half-turn shows.
				page.setTranslationX(-position * w);
				page.setRotationX(180 * position);
				// At half a page away the rotation reaches 90 degrees and the page is edge-on.
				// Hiding it from there stops its mirrored back from showing.
				page.setAlpha(away < 0.5f ? 1 : 0);
				break;
			case FlipHorizontal:
				page.setTranslationX(-position * w);
				page.setRotationY(-180 * position);
				page.setAlpha(away < 0.5f ? 1 : 0);
				break;
			case ZoomIn:
				// The page shrinks linearly with distance: half a page away gives 0.75, and the
				// neighbouring page at position 1 shows at half size.
				page.setScaleX(1 - away / 2);
				page.setScaleY(1 - away / 2);
				break;
			case RotateUp:
				// The pivot sits at the top centre, so pages swing as if hung from above; a page
				// one step to the right turns -15 degrees.
				page.setPivotY(0);
				page.setRotation(-15 * position);
				break;
			case RotateDown:
				page.setPivotY(h);
				page.setRotation(15 * position);
				break;
			case Accordion:
				page.setPivotX(position < 0 ? 0 : w);
				// A page folds toward its far edge. At position -0.25 it pivots on its left edge
				// and is drawn at 0.75 of its width; a page a whole step away reaches width 0.
				page.setScaleX(1 - away);
				break;
			default:
				break;
		}
	}
}
