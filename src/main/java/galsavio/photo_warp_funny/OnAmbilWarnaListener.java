/*
 * MainActivity implements it and keeps the colour as its text colour.
 */
package galsavio.photo_warp_funny;

/**
 * Receives the colour chosen in a ColorPickerDialog when its OK button is pressed.
 */
interface OnAmbilWarnaListener {
    void onColorChanged(ColorPickerDialog dialog, int color);
}
