/*
 * Supplies the rows for a font-picker spinner, where every row shows a font name drawn in that
 * same font. Both the closed view and the drop-down list are built by one method. That method
 * inflates a fresh custom_spinner row and takes its label from the activity's fontNames. It then
 * loads the matching font file from the app assets and applies it to the label. As a side effect
 * it also stores that typeface in the activity's fontFace field.
 */
package galsavio.photo_warp_funny;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FontSpinnerAdapter extends ArrayAdapter {

    /**
     * Source of the layout inflater, the assets, the fontNames labels and the fontFace field that
     * each row build overwrites.
     */
    final MainActivity activity;

    public FontSpinnerAdapter(MainActivity activity, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    /**
     * The open list and the closed spinner share createItemView, so the selected item looks
     * exactly like its row in the list.
     */
    @Override
    public View getDropDownView(final int position, final View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * A new row is inflated on every call and convertView is ignored, so rows are never recycled.
     * The row count comes from the objects array given to super, but the label is read from
     * activity.fontNames. fontNames must therefore hold at least as many entries as objects, or
     * indexing throws.
     */
    public View createItemView(final int position, final View convertView, final ViewGroup parent) {
        final LayoutInflater inflater = activity.getLayoutInflater();
        // attachToRoot is false because the list view adds the row itself; passing parent still
        // lets the row's layout params be applied.
        final View view = inflater.inflate(R.layout.custom_spinner, parent, false);

        final TextView tv = view.findViewById(R.id.text_main_seen);
        tv.setText(activity.fontNames[position]);
        tv.setTextSize(16);

        // Positions 0 to 11 each map to one file under assets/fonts, and the font file is read
        // again on every row build. Any other position, for example 12, takes the default branch
        // and reuses ALBERTINO, the same font as position 1. Every branch writes
        // activity.fontFace, so after the list is drawn fontFace holds the face of the last row
        // built, which need not be the selected one.
        switch (position) {
            case 0:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/AIKELSO-BL.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 1:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/ALBERTINO.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 2:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/ANTIPASTO REGULAR.otf");
                tv.setTypeface(activity.fontFace);
                break;
            case 3:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/BERLIN EMAILl SCHADOW.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 4:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/BRASSL.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 5:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/CARBONO_PW.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 6:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/CHELIVES.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 7:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/FORDSCRIPT.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 8:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/HAWKEYE.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 9:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/HOMINIS.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 10:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/SCIFI2K2.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            case 11:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/SCIFI2KU.ttf");
                tv.setTypeface(activity.fontFace);
                break;
            default:
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(), "fonts/ALBERTINO.ttf");
                tv.setTypeface(activity.fontFace);
                break;
        }
        return view;
    }
}
