/*
 * Applies the text dialog. promptText gets the typed text, the chosen color and one of twelve
 * asset fonts picked by spinner position, and is then drawn into a bitmap for previewSticker.
 * Blank input only resets counters and the pendingReset flag. Otherwise a new sticker is pushed
 * onto viewStack and added to midLayout, or in text-edit mode the top sticker's image is replaced,
 * and the panels switch to bottomPanelTwo. The dialog is dismissed whenever the handler completes.
 */
package galsavio.photo_warp_funny;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

class TextStampClickListener implements View.OnClickListener {
    /**
     * activity holds the shared editing state; text and spinner are the dialog's input field and
     * font list.
     */
    final MainActivity activity;
    final EditText text;
    final Spinner spinner;

    TextStampClickListener(MainActivity activity, EditText textInput, Spinner fontSpinner) {
        super();
        this.activity = activity;
        this.text = textInput;
        this.spinner = fontSpinner;
    }

    @Override
    public void onClick(View view) {
        // The text, color and font are applied to promptText before the blank check, so they
        // change even for blank input.
        activity.promptText.setText(text.getText().toString());
        activity.promptText.setTextColor(activity.textColor);

        // Positions 0 through 10 each pick one font file; any other position, including -1 when
        // nothing is selected, falls through to the last font.
        if (spinner.getSelectedItemPosition() == 0) {
            // A fresh Typeface is loaded from assets on every click; createFromAsset throws if the
            // file cannot be read, which ends this handler before the dialog is dismissed.
            activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                    "fonts/AIKELSO-BL.ttf");
            activity.promptText.setTypeface(activity.fontFace);

        } else {
            if (spinner.getSelectedItemPosition() == 1) {
                activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                        "fonts/ALBERTINO.ttf");
                activity.promptText.setTypeface(activity.fontFace);

            } else {
                if (spinner.getSelectedItemPosition() == 2) {
                    activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                            "fonts/ANTIPASTO REGULAR.otf");
                    activity.promptText.setTypeface(activity.fontFace);

                } else {
                    if (spinner.getSelectedItemPosition() == 3) {
                        activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                "fonts/BERLIN EMAILl SCHADOW.ttf");
                        activity.promptText.setTypeface(activity.fontFace);

                    } else {
                        if (spinner.getSelectedItemPosition() == 4) {
                            activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                    "fonts/BRASSL.ttf");
                            activity.promptText.setTypeface(activity.fontFace);

                        } else {
                            if (spinner.getSelectedItemPosition() == 5) {
                                activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                        "fonts/CARBONO_PW.ttf");
                                activity.promptText.setTypeface(activity.fontFace);

                            } else {
                                if (spinner.getSelectedItemPosition() == 6) {
                                    activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                            "fonts/CHELIVES.ttf");
                                    activity.promptText.setTypeface(activity.fontFace);

                                } else {
                                    if (spinner.getSelectedItemPosition() == 7) {
                                        activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                                "fonts/FORDSCRIPT.ttf");
                                        activity.promptText.setTypeface(activity.fontFace);

                                    } else {
                                        if (spinner.getSelectedItemPosition() == 8) {
                                            activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                                    "fonts/HAWKEYE.ttf");
                                            activity.promptText.setTypeface(activity.fontFace);

                                        } else {
                                            if (spinner.getSelectedItemPosition() == 9) {
                                                activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                                        "fonts/HOMINIS.ttf");
                                                activity.promptText.setTypeface(activity.fontFace);

                                            } else {
                                                if (spinner.getSelectedItemPosition() == 10) {
                                                    activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                                            "fonts/SCIFI2K2.ttf");
                                                    activity.promptText.setTypeface(activity.fontFace);

                                                } else {
                                                    activity.fontFace = Typeface.createFromAsset(activity.getAssets(),
                                                            "fonts/SCIFI2KU.ttf");
                                                    activity.promptText.setTypeface(activity.fontFace);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The text is read again from the field; trim() makes input of only spaces count as blank.
        final String inputText = text.getText().toString();

        if (inputText.trim().length() <= 0) {
            // Blank input resets editCount and adds no sticker; pendingReset ends as the opposite
            // of isEditActive, as in the cancel listener.
            MainActivity.editCount = 0;

            if (MainActivity.isEditActive) {
                ImageTransformView.pendingReset = false;

            } else {
                ImageTransformView.pendingReset = true;
            }
        } else {
            // Non-blank input counts one more edit and always requests the reset.
            MainActivity.editCount++;
            ImageTransformView.pendingReset = true;

            // Render the styled text view into a bitmap used as the sticker image
            final Bitmap textBitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
            final Canvas textCanvas = new Canvas(textBitmap);
            // layout() sets promptText's bounds to 400 by 400, so draw() renders the text into
            // that box of the canvas, centered by the gravity set next.
            activity.promptText.layout(0, 0, 400, 400);
            activity.promptText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            activity.promptText.draw(textCanvas);
            activity.promptText.setVisibility(View.INVISIBLE);

            activity.previewSticker.setImageBitmap(textBitmap);
            // stickerLayoutParams is replaced with full image-area params, without the bottom
            // margin used at first layout.
            activity.stickerLayoutParams = new RelativeLayout.LayoutParams(activity.imageWidth, activity.imageHeight);
            activity.previewSticker.setLayoutParams(activity.stickerLayoutParams);

            // The raw text, color, typeface and textMode flag are kept on the sticker alongside
            // its bitmap.
            activity.previewSticker.textColor = activity.textColor;
            activity.previewSticker.typeface = activity.fontFace;
            activity.previewSticker.text = text.getText().toString();
            activity.previewSticker.textMode = true;

            // Example: midLayout 1080 wide and a sticker 400 wide give x 340; image height 1720,
            // bottom margin 150 and a sticker 800 tall give y 785 - 400 = 385. getWidth() reports
            // the last layout pass, so a sticker never laid out counts as 0.
            final int xPos = MainActivity.midLayout.getWidth() / 2 - activity.previewSticker.getWidth() / 2;
            final int yPos = (activity.imageHeight - activity.bottomMargin) / 2 - activity.previewSticker.getHeight() / 2;
            activity.previewSticker.centerImage(xPos, yPos);

            final int lastIndex = MainActivity.viewStack.size();

            // New text: the previous top sticker is disabled and previewSticker is appended.
            // activeStickerIndex ends at the new top (lastIndex), or 0 when the stack was empty.
            if (!activity.isTextEdit) {

                // Example: with two stickers, index 1 is disabled, the new sticker goes in at
                // index 2, and activeStickerIndex ends at 2.
                if (lastIndex > 0) {
                    MainActivity.viewStack.get(lastIndex - 1).setEnabled(false);
                    activity.activeStickerIndex = lastIndex - 1;

                } else {
                    activity.activeStickerIndex = 0;
                }

                MainActivity.viewStack.add(activity.previewSticker);

                if (lastIndex > 0) {
                    activity.activeStickerIndex = lastIndex;

                } else {
                    activity.activeStickerIndex = 0;
                }

                // The same previewSticker instance goes into both viewStack and midLayout, so undo
                // can remove the popped stack entry from the layout.
                MainActivity.midLayout.addView(activity.previewSticker);

            } else {
                // Text-edit mode adds no view; it swaps the new bitmap into the top sticker, or
                // with an empty stack only sets activeStickerIndex to 0.
                int stackSize = MainActivity.viewStack.size();

                if (stackSize > 0) {
                    activity.activeStickerIndex = stackSize - 1;
                    MainActivity.viewStack.get(activity.activeStickerIndex).setImageBitmap(textBitmap);

                } else {
                    activity.activeStickerIndex = 0;
                }
            }

            // The panels switch as in the cancel listener's text-edit branch: bottomPanel slides
            // down and bottomPanelTwo slides up.
            activity.bottomPanel.setAnimation(activity.slideDownAnim);
            activity.bottomPanel.setVisibility(View.INVISIBLE);

            activity.bottomPanelTwo.setAnimation(activity.slideUpAnim);
            activity.bottomPanelTwo.setVisibility(View.VISIBLE);

            MainActivity.sessionCount = 0;

            // The top sticker, which is the one just added or edited, is redrawn with its controls
            // hidden.
            if (MainActivity.viewStack.size() > 0) {
                MainActivity.viewStack.get(MainActivity.viewStack.size() - 1).hideControls();
                MainActivity.viewStack.get(MainActivity.viewStack.size() - 1).invalidate();
            }
        }

        // Dismissal runs for blank and non-blank input alike.
        activity.textDialog.dismiss();
    }
}
