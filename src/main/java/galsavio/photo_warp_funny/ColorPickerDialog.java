/*
 * Builds a hue, saturation and brightness color picker dialog with an optional alpha slider,
 * holding the chosen color as the shared hsv array plus a separate alpha value. The touch and
 * button listeners created in the constructor each receive this object, which exposes its state
 * through package-level setters and the static updateHue and updateAlpha. The position methods
 * turn that state into cursor margins using the views' measured sizes. getColor joins alpha and
 * the HSV color into one ARGB int.
 */
package galsavio.photo_warp_funny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ColorPickerDialog {
	View dialogView;
	final Dialog dialog;
	final OnAmbilWarnaListener listener;
	final View viewHue, overlay, oldColorView, newColorView;
	final ImageView targetView, cursor, alphaCursor, alphaCheckered;
	final AmbilWarnaSquare viewSatBri;
	final ViewGroup viewContainer;

	/**
	 * Index 0 holds hue in degrees from 0 to 360, and indices 1 and 2 hold saturation and
	 * brightness from 0 to 1, as Color.colorToHSV fills them and Color.HSVToColor reads them.
	 */
	final float[] hsv = new float[3];

	final boolean showAlpha;
	int alpha;
	private Button button1;
	private Button button2;

	/**
	 * @param activity
	 *            the activity that owns the dialog
	 * @param context
	 * @param color
	 *            the initial color
	 * @param showAlpha
	 *            whether to show the alpha slider
	 * @param listener
	 *            a {@link OnAmbilWarnaListener}
	 */
	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	public ColorPickerDialog(MainActivity activity, Context context, int color,
			boolean showAlpha, OnAmbilWarnaListener listener) {
		this.showAlpha = showAlpha;
		this.listener = listener;

		if (!showAlpha)
			color |= 0xff000000; // set opaque

		// When showAlpha is false, the forced opaque bits make alpha 255 here, so getColor returns
		// an opaque color unless alpha is changed later.
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);

		dialog = new Dialog(activity, R.style.DialogSlideAnimationTopDown);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = inflater.inflate(R.layout.ambilwarna_dialog, null);
		dialog.setContentView(dialogView);
		System.out.println("before");
		viewHue = dialogView.findViewById(R.id.ambilwarna_viewHue);
		viewSatBri = dialogView
				.findViewById(R.id.ambilwarna_viewSatBri);
		cursor = dialogView.findViewById(R.id.ambilwarna_cursor);
		oldColorView = dialogView.findViewById(R.id.ambilwarna_oldColor);
		newColorView = dialogView.findViewById(R.id.ambilwarna_newColor);
		targetView = dialogView.findViewById(R.id.ambilwarna_target);
		viewContainer = dialogView
				.findViewById(R.id.ambilwarna_viewContainer);
		overlay = dialogView.findViewById(R.id.ambilwarna_overlay);
		alphaCursor = dialogView
				.findViewById(R.id.ambilwarna_alphaCursor);
		alphaCheckered = dialogView
				.findViewById(R.id.ambilwarna_alphaCheckered);
        this.button1 = dialogView.findViewById(R.id.button1);
        this.button2 = dialogView.findViewById(R.id.button2);
		// The overlay, alpha cursor and checkered strip are visible only with showAlpha, and only
		// then does the strip get a touch listener.
		overlay.setVisibility(showAlpha ? View.VISIBLE : View.GONE);
		alphaCursor.setVisibility(showAlpha ? View.VISIBLE : View.GONE);
		alphaCheckered.setVisibility(showAlpha ? View.VISIBLE : View.GONE);

		viewSatBri.setHue(getHue());
		oldColorView.setBackgroundColor(color);
		newColorView.setBackgroundColor(color);

		button1.setOnClickListener(new ConfirmDialogClickListener(this));
        button2.setOnClickListener(new DismissClickListener(this));
		viewHue.setOnTouchListener(new HueTouchListener(this));
		if (showAlpha)
			alphaCheckered.setOnTouchListener(new AlphaTouchListener(this));
		viewSatBri.setOnTouchListener(new ColorAreaTouchListener(this));

		// Measured sizes are zero before the dialog is laid out, so this call positions the cursor
		// against zero-sized views.
		positionHueCursor();

		dialogView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ColorPickerLayoutListener(this));
	}

	private void setHue(float hue) {
		hsv[0] = hue;
	}

	private void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	// Entry points for the touch listeners to reach the private setters
	static void updateHue(ColorPickerDialog dialog, float hue) {
		dialog.setHue(hue);
	}

	static void updateAlpha(ColorPickerDialog dialog, int alpha) {
		dialog.setAlpha(alpha);
	}

	final void setSaturation(float saturation) {
		hsv[1] = saturation;
	}

	final void setBrightness(float brightness) {
		hsv[2] = brightness;
	}

	final float getHue() {
		return hsv[0];
	}

	private float getAlpha() {
		return alpha;
	}

	private float getSaturation() {
		return hsv[1];
	}

	private float getBrightness() {
		return hsv[2];
	}

	/**
	 * Paints the alpha strip as a vertical gradient running from the current opaque HSV color at
	 * the top to fully transparent at the bottom.
	 */
	final void updateOverlay() {
		GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
		int colors[] = new int[] { Color.HSVToColor(hsv), 0x00000000, };
		GradientDrawable gradient = new GradientDrawable(orientation, colors);

	overlay.setBackgroundDrawable(gradient);
	}

	/**
	 * Hue 360 maps to the top and 0 to the bottom, so on a 360-pixel strip hue 90 gives y = 270.
	 * Hue 0 would land on the bottom edge and is moved to the top, which shows the same color.
	 */
	protected void positionHueCursor() {
		// Move cursor :
		float y = viewHue.getMeasuredHeight() - getHue()
				* viewHue.getMeasuredHeight() / 360.f;
		if (y == viewHue.getMeasuredHeight())
			y = 0.f;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursor
				.getLayoutParams();
		// Integer division makes the floor a no-op. Half the cursor size is subtracted to center
		// it, so left 100, width 21 and padding 8 give a margin of 82.
		layoutParams.leftMargin = (int) (viewHue.getLeft()
				- Math.floor(cursor.getMeasuredWidth() / 2) - viewContainer
				.getPaddingLeft());
		layoutParams.topMargin = (int) (y + viewHue.getTop()
				- Math.floor(cursor.getMeasuredHeight() / 2) - viewContainer
				.getPaddingTop());
		cursor.setLayoutParams(layoutParams);
	}

	/**
	 * Saturation runs from left to right and brightness from bottom to top, so saturation 0.5 and
	 * brightness 0.25 in a 200-pixel square give x = 100 and y = 150.
	 */
	protected void positionSatBriCursor() {
		float x = getSaturation() * viewSatBri.getMeasuredWidth();
		float y = (1 - getBrightness()) * viewSatBri.getMeasuredHeight();

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView
				.getLayoutParams();
		layoutParams.leftMargin = (int) (viewSatBri.getLeft() + x
				- Math.floor(targetView.getMeasuredWidth() / 2) - viewContainer
				.getPaddingLeft());
		layoutParams.topMargin = (int) (viewSatBri.getTop() + y
				- Math.floor(targetView.getMeasuredHeight() / 2) - viewContainer
				.getPaddingTop());
		targetView.setLayoutParams(layoutParams);
	}

	/**
	 * Alpha 255 puts the cursor at the top and 0 at the bottom, so alpha 51 on a 255-pixel strip
	 * gives y = 204.
	 */
	protected void positionAlphaCursor() {
		float y = alphaCheckered.getMeasuredHeight() - getAlpha()
				* alphaCheckered.getMeasuredHeight() / 255.f;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alphaCursor
				.getLayoutParams();
		layoutParams.leftMargin = (int) (alphaCheckered.getLeft()
				- Math.floor(alphaCursor.getMeasuredWidth() / 2) - viewContainer
				.getPaddingLeft());
		layoutParams.topMargin = (int) (y + alphaCheckered.getTop()
				- Math.floor(alphaCursor.getMeasuredHeight() / 2) - viewContainer
				.getPaddingTop());
		alphaCursor.setLayoutParams(layoutParams);
	}

	/**
	 * HSVToColor returns an opaque color, so its alpha byte is masked off and replaced: alpha 0x80
	 * with pure red gives 0x80FF0000.
	 */
	int getColor() {
		return (alpha << 24) | (Color.HSVToColor(hsv) & 0x00ffffff);
	}

	public void show() {
		dialog.show();
	}
}
