/*
 * Resizes a floating window each time its zoom button is tapped, cycling through three sizes
 * recorded in the button's tag. The new width and height are written into the shared int holders
 * and then into the window's layout params, and updateViewLayout applies them. The same tap sets
 * the button's image level and turns background playback on only for the dp_360 size.
 */
package app.subtitle;

import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.casttotv.screenmirroring.castwebbrowser.R;

public final class FloatingZoomClickListener implements View.OnClickListener {
	public final Ref.IntRef widthRef;
	public final Context context;
	public final Ref.IntRef heightRef;
	public final View displayView;
	public final WindowManager.LayoutParams layoutParams;
	public final WindowManager windowManager;

	public FloatingZoomClickListener(Ref.IntRef widthRef, Context context, Ref.IntRef heightRef, View displayView, WindowManager.LayoutParams layoutParams, WindowManager windowManager) {
		this.widthRef = widthRef;
		this.context = context;
		this.heightRef = heightRef;
		this.displayView = displayView;
		this.layoutParams = layoutParams;
		this.windowManager = windowManager;
	}

	@Override
	public final void onClick(View view) {
		// The tag holds the current size step: 0 large, 1 medium, 2 small.
		Object tag = view.getTag();
		Integer largeTag = 0;
		// Objects.equals compares the boxed Integer values, so a tag set earlier by this listener
		// matches no matter which Integer instance it holds.
		boolean isLarge = java.util.Objects.equals(tag, largeTag);
		Integer smallTag = 2;
		Integer mediumTag = 1;
		// Taps cycle the tag 0 → 2 → 1 → 0. Tag 0 sets dp_210 by dp_118, tag 2 sets dp_267 by
		// dp_150, and tag 1 sets dp_360 by dp_202_5.
		if (isLarge) {
			// getDimensionPixelSize turns the dp resource into whole pixels for the device
			// density, and the result is stored in the holders that other code sharing them can
			// read.
			this.widthRef.element = this.context.getResources().getDimensionPixelSize(R.dimen.dp_210);
			this.heightRef.element = this.context.getResources().getDimensionPixelSize(R.dimen.dp_118);
			ImageButton zoomButton = (ImageButton) this.displayView.findViewById(R.id.imbFloatingZoom);
			zoomButton.setTag(smallTag);
			((ImageButton) this.displayView.findViewById(R.id.imbFloatingZoom)).setImageLevel(1);
			FloatingPlayerManager.INSTANCE.setBackgroundPlayback(this.context, false);
		} else if (java.util.Objects.equals(tag, mediumTag)) {
			this.widthRef.element = this.context.getResources().getDimensionPixelSize(R.dimen.dp_360);
			this.heightRef.element = this.context.getResources().getDimensionPixelSize(R.dimen.dp_202_5);
			ImageButton zoomButton = (ImageButton) this.displayView.findViewById(R.id.imbFloatingZoom);
			zoomButton.setTag(largeTag);
			((ImageButton) this.displayView.findViewById(R.id.imbFloatingZoom)).setImageLevel(0);
			// This is the only branch that enables background playback, and it also sets image
			// level 0 instead of 1.
			FloatingPlayerManager.INSTANCE.setBackgroundPlayback(this.context, true);
		} else if (java.util.Objects.equals(tag, smallTag)) {
			this.widthRef.element = this.context.getResources().getDimensionPixelSize(R.dimen.dp_267);
			this.heightRef.element = this.context.getResources().getDimensionPixelSize(R.dimen.dp_150);
			ImageButton zoomButton = (ImageButton) this.displayView.findViewById(R.id.imbFloatingZoom);
			zoomButton.setTag(mediumTag);
			((ImageButton) this.displayView.findViewById(R.id.imbFloatingZoom)).setImageLevel(1);
			FloatingPlayerManager.INSTANCE.setBackgroundPlayback(this.context, false);
		}

		// If the tag is null or any value other than 0, 1 or 2, no branch runs and the window is
		// laid out again with whatever the holders already contain.
		WindowManager.LayoutParams params = this.layoutParams;
		params.width = this.widthRef.element;
		params.height = this.heightRef.element;
		this.windowManager.updateViewLayout(this.displayView, params);
	}
}
