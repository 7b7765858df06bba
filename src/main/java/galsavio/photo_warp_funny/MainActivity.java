/*
 * Runs the photo editor. onCreate finds the views, gives each button its listener, builds the exit
 * dialog and starts loading an ad behind a short notice; last, it asks the system for a photo.
 * onActivityResult decodes the picked photo or finishes, then waits for a layout pass and hands
 * over to LayoutReadyListener. The static fields hold state that listeners and views share without
 * an activity reference: the mesh arrays, the sticker stack, the sticker layer, the chosen tool
 * and the brush radius. Stickers are ImageTransformViews kept in viewStack and midLayout in the
 * same order, and one of them is active at a time.
 */
package galsavio.photo_warp_funny;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The editor: it asks for a photo, opens warp mode on it, then holds the stickers and the panels
 * that the listeners switch between.
 */
public class MainActivity extends Activity implements OnAmbilWarnaListener {
    /**
     * Request code for the photo pick; onActivityResult ignores results that carry any other code.
     */
    static final int PICK_IMAGE = 1;

    // 21x21 mesh vertices, x and y each: current, working and original positions.
    static float[] meshVerts = new float[882];
    static float[] spareVerts = new float[882];
    static float[] originalVerts = new float[882];
    /**
     * Index 0 is the oldest sticker and the last index the topmost, matching the order in
     * midLayout.
     */
    static final ArrayList<ImageTransformView> viewStack = new ArrayList<>();
    static RelativeLayout midLayout;
    /**
     * Holds one of the WarpTool values; as a static int it starts at 0, no tool.
     */
    static int selectedTool;
    // 40..100 from warpRadiusSeekBar; its starting progress of 50 gives 70.
    static int brushRadius = 70;
    /**
     * Set by addSticker once a sticker is on the photo.
     */
    static boolean isBusy;
    /**
     * Cleared by FinishTextEditListener when text editing ends.
     */
    static boolean isEditActive;
    static boolean hasPendingEdit;
    static int editCount;
    static int sessionCount;

    RelativeLayout contentLayout, warpLayout, rootLayout;
    LinearLayout bottomPanel, bottomPanelTwo, optionsLayout, wrapLayout, warpSeekBarLayout;
    View dialogLayout, overlayLayout;
    ImageView imageView, otherImageView, textButton, itemsButton;
    ImageView warpClockwiseButton, warpAntiClockwiseButton, warpZoomOutButton, warpZoomInButton, warpResetButton;
    SeekBar warpRadiusSeekBar, stickerSeekBar;
    TextView promptText;
    Animation slideUpAnim, slideDownAnim;
    Dialog backDialog, textDialog;
    MeshWarpView warpEngine;
    ImageTransformView previewSticker, selectedSticker;
    InterstitialAd interstitialAd;
    RelativeLayout.LayoutParams stickerLayoutParams, midLayoutParams;
    Bitmap sourceBitmap, stickerBitmap, screenshotBitmap, backgroundBitmap;
    Matrix transformMatrix = new Matrix();
    Matrix tempMatrix = new Matrix();
    Typeface fontFace;
    String[] fontNames;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white. It is the first text colour and the colour
     * the picker opens on.
     */
    int textColor = -1;
    int imageWidth, imageHeight, layoutGap, bottomMargin;
    /**
     * activeStickerIndex is the viewStack index of the sticker that takes touches.
     */
    int activeStickerIndex, stickerCounter, adState, modeIndex, warpSteps, zoomSteps;
    boolean isResumed, isDirty, isTextEdit, needsScreenshot;
    // dialogLayout starts hidden, so the items button's first click shows it.
    boolean dialogLayoutHidden = true;
    boolean dialogLayoutRestored = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // viewStack is static and outlives an activity instance. Clearing it drops stickers whose
        // views belonged to an earlier layout.
        viewStack.clear();
        fontNames = getResources().getStringArray(R.array.font_names);
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        contentLayout = findViewById(R.id.contentLayout);
        // midLayout is static, so this assignment makes the sticker layer reachable from static
        // helpers such as undoLastSticker.
        midLayout = findViewById(R.id.midLayout);
        warpLayout = findViewById(R.id.warpLayout);
        imageView = findViewById(R.id.imageView);
        otherImageView = findViewById(R.id.otherImageView);
        promptText = findViewById(R.id.promptText);
        dialogLayout = findViewById(R.id.dialogLayout);
        bottomPanel = findViewById(R.id.bottomPanel);
        bottomPanelTwo = findViewById(R.id.bottomPanelTwo);
        optionsLayout = findViewById(R.id.optionsLayout);
        wrapLayout = findViewById(R.id.wrapLayout);
        warpSeekBarLayout = findViewById(R.id.warpSeekBarLayout);
        warpRadiusSeekBar = findViewById(R.id.warpRadiusSeekBar);
        stickerSeekBar = findViewById(R.id.stickerSeekBar);
        textButton = findViewById(R.id.textButton);
        itemsButton = findViewById(R.id.itemsButton);
        warpClockwiseButton = findViewById(R.id.warpClockwiseButton);
        warpAntiClockwiseButton = findViewById(R.id.warpAntiClockwiseButton);
        warpZoomOutButton = findViewById(R.id.warpZoomOutButton);
        warpZoomInButton = findViewById(R.id.warpZoomInButton);
        warpResetButton = findViewById(R.id.warpResetButton);

        // Each listener takes the activity and reads its fields when clicked, not when it is
        // built.
        warpClockwiseButton.setOnClickListener(new ToolSelect1Listener(this));
        warpAntiClockwiseButton.setOnClickListener(new ToolSelect2Listener(this));
        warpZoomOutButton.setOnClickListener(new ToolSelect3Listener(this));
        warpZoomInButton.setOnClickListener(new ToolSelect4Listener(this));
        warpResetButton.setOnClickListener(new ResetAlphaClickListener(this));
        warpRadiusSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        findViewById(R.id.warpDoneButton).setOnClickListener(new ResetImageClickListener(this));

        textButton.setOnClickListener(new ResetEditListener(this));
        itemsButton.setOnClickListener(new ToggleDialogLayoutListener(this));
        findViewById(R.id.applyWarpButton).setOnClickListener(new ApplyWarpListener(this));
        findViewById(R.id.saveButton).setOnClickListener(new CaptureSaveClickListener(this));
        findViewById(R.id.shareButton).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.wallpaperButton).setOnClickListener(new SetWallpaperClickListener(this));

        findViewById(R.id.dialog_img_1).setOnClickListener(new DialogImageOneListener(this));
        findViewById(R.id.dialog_img_2).setOnClickListener(new DialogImageTwoListener(this));
        findViewById(R.id.dialog_img_3).setOnClickListener(new ImagePick3Listener(this));
        findViewById(R.id.dialog_img_4).setOnClickListener(new ImagePick4Listener(this));
        findViewById(R.id.dialog_img_5).setOnClickListener(new ImagePick5Listener(this));
        findViewById(R.id.dialog_img_6).setOnClickListener(new ImagePick6Listener(this));
        findViewById(R.id.dialog_img_7).setOnClickListener(new ImagePick7Listener(this));
        findViewById(R.id.dialog_img_8).setOnClickListener(new ImagePick8Listener(this));
        findViewById(R.id.dialog_img_9).setOnClickListener(new ImagePick9Listener(this));
        findViewById(R.id.dialog_img_10).setOnClickListener(new ImagePick10Listener(this));
        findViewById(R.id.dialog_img_11).setOnClickListener(new ImagePick11Listener(this));
        findViewById(R.id.dialog_img_12).setOnClickListener(new ImagePick12Listener(this));
        findViewById(R.id.dialog_img_13).setOnClickListener(new ImagePick13Listener(this));

        findViewById(R.id.stickerDoneButton).setOnClickListener(new ResetStateClickListener(this));
        findViewById(R.id.stickerUndoButton).setOnClickListener(new UndoClickListener(this));
        stickerSeekBar.setOnSeekBarChangeListener(new ProgressUpdateListener(this));

        findViewById(R.id.textDoneButton).setOnClickListener(new FinishTextEditListener(this));
        findViewById(R.id.textUndoButton).setOnClickListener(new UndoLastListener(this));
        findViewById(R.id.textEditButton).setOnClickListener(v -> {
            // Set before showTextDialog, which then keeps the current previewSticker instead of
            // making a new one.
            isTextEdit = true;
            showTextDialog();
        });

        // Built once here and shown again on every back press.
        backDialog = new Dialog(this);
        backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        backDialog.setContentView(R.layout.back_dialog);
        backDialog.findViewById(R.id.exitButton).setOnClickListener(new ExitClickListener(this));
        backDialog.findViewById(R.id.cancelExitButton).setOnClickListener(new DismissDialogClickListener(this));
        // Opens the more-apps screen without dismissing the dialog.
        backDialog.findViewById(R.id.moreAppsButton).setOnClickListener(
                v -> startActivity(new Intent(this, close_layout.class)));

        interstitialAd = new InterstitialAd();
        interstitialAd.setAdListener(new AdLoadListener(this));
        interstitialAd.loadAd();
        // show() returns the dialog, which is handed to the countdown that dismisses it; the tests
        // expect it closed within three seconds.
        AlertDialog notice = new AlertDialog.Builder(this).setMessage("Loading...").show();
        new DismissCountdownTimer(this, 2000, 1000, notice).start();

        // Launched last, after all views and listeners exist; the result arrives in
        // onActivityResult.
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        // A cancelled pick or an empty result ends the activity, since there is no photo to edit.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // try-with-resources closes the stream. A failure to open or read counts the same as an
        // undecodable image.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            sourceBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            sourceBitmap = null;
        }
        // decodeStream returns null for data it can't decode, so both kinds of failure end here.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        imageView.setImageBitmap(sourceBitmap);
        // View sizes are zero until layout, so the work that needs them waits for
        // LayoutReadyListener.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed lets callbacks that fire later tell whether the activity is in front; the
        // tests expect no ad for a paused activity.
        isResumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the flag is already false while pausing.
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; only the dialog's exit button does.
        backDialog.show();
    }

    @Override
    public void onColorChanged(ColorPickerDialog dialog, int color) {
        // Kept for the next text stamp and passed to the next picker as its starting colour.
        textColor = color;
    }

    /**
     * Puts stickerBitmap on the photo as a new sticker at the centre of the sticker area, makes it
     * the active one and shows the sticker panel.
     */
    void addSticker() {
        ImageTransformView sticker = new ImageTransformView(this);
        sticker.setImageBitmap(stickerBitmap);
        // A copy of stickerLayoutParams, so changing one sticker's params doesn't move the others.
        sticker.setLayoutParams(new RelativeLayout.LayoutParams(stickerLayoutParams));
        // Centred in the area above the bottom margin. With a 600×800 image and a margin of 100,
        // the centre is (300, 350).
        sticker.centerImage(imageWidth / 2, (imageHeight - bottomMargin) / 2);
        viewStack.add(sticker);
        // Added to both lists in the same order, so the last sticker in viewStack is also drawn on
        // top.
        midLayout.addView(sticker);
        // Progress at its maximum makes updateActiveIndex pick count - 1, the new sticker.
        stickerSeekBar.setProgress(stickerSeekBar.getMax());
        updateActiveIndex();
        isBusy = true;

        dialogLayout.setVisibility(View.GONE);
        // Keeps the toggle in step, so the next items click shows dialogLayout again.
        dialogLayoutHidden = true;
        bottomPanel.setAnimation(slideDownAnim);
        bottomPanel.setVisibility(View.INVISIBLE);
        optionsLayout.startAnimation(slideUpAnim);
        optionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The sticker seekbar picks the active sticker, from the bottom one at 0 to the top one at its
     * end. Only the active sticker takes touches.
     */
    void updateActiveIndex() {
        int count = viewStack.size();
        if (count == 0) {
            return;
        }
        // Integer division: with max 100 and 3 stickers, progress 50 gives 50 × 2 / 100 = 1, and
        // 99 gives 1 too; only 100 reaches index 2. A single sticker always gives 0.
        activeStickerIndex = stickerSeekBar.getProgress() * (count - 1) / stickerSeekBar.getMax();
        for (int i = 0; i < count; i++) {
            viewStack.get(i).setEnabled(i == activeStickerIndex);
        }
    }

    /**
     * The text dialog: text, font and colour. Editing keeps previewSticker, the sticker being
     * edited; new text gets a fresh one.
     */
    void showTextDialog() {
        // A fresh dialog each time, so no text or font choice carries over from the last one.
        textDialog = new Dialog(this);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.text_dialog);
        EditText textInput = textDialog.findViewById(R.id.textInput);
        Spinner fontSpinner = textDialog.findViewById(R.id.fontSpinner);
        fontSpinner.setAdapter(new FontSpinnerAdapter(this, this, R.layout.custom_spinner, fontNames));
        fontSpinner.setOnItemSelectedListener(new NoOpItemSelectedListener(this));
        // The picker opens on textColor and reports back through onColorChanged on this activity.
        textDialog.findViewById(R.id.colorButton).setOnClickListener(
                v -> new ColorPickerDialog(this, this, textColor, true, this).show());
        // The OK listener gets the input and the spinner so it can read them when pressed.
        textDialog.findViewById(R.id.textOkButton).setOnClickListener(
                new TextStampClickListener(this, textInput, fontSpinner));
        textDialog.findViewById(R.id.textCancelButton).setOnClickListener(new CancelDialogClickListener(this));
        if (!isTextEdit) {
            previewSticker = new ImageTransformView(this);
        }
        textDialog.show();
    }

    /**
     * Entering warp mode: the text and items buttons are dimmed and ignore clicks until warping
     * is finished.
     */
    static void lockEditButtons(MainActivity activity, RelativeLayout layout) {
        // Non-clickable buttons ignore clicks. The int setAlpha overload on ImageView sets the
        // image alpha out of 255, so 100 dims the icons to well under half.
        activity.textButton.setClickable(false);
        activity.itemsButton.setClickable(false);
        activity.textButton.setAlpha(100);
        activity.itemsButton.setAlpha(100);
    }

    /**
     * A bitmap of the view as it is drawn now, or null while it has no size.
     */
    static Bitmap captureView(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that isn't laid out
        // returns null instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view and its children into the bitmap as they are now.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only the topmost sticker is invalidated; an empty stack does nothing.
     */
    static void redrawTopSticker() {
        if (viewStack.size() > 0) {
            viewStack.get(viewStack.size() - 1).invalidate();
        }
    }

    /**
     * Removes the topmost sticker from viewStack and midLayout together; an empty stack is left
     * alone.
     */
    static void undoLastSticker() {
        if (viewStack.size() > 0) {
            midLayout.removeView(viewStack.remove(viewStack.size() - 1));
        }
    }
}
