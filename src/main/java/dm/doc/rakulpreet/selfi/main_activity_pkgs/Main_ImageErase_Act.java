/*
 * Lets the user erase parts of the bitmap held in Main_Utils.editBitmap, using four tabs that
 * switch a Main_Rowview_Cstom between auto (magic), eraser, repair and zoom modes. The editing
 * view cannot be built in onCreate because its size depends on the measured height of the preview
 * container. A one-shot global layout listener captures that height and posts
 * EraserViewInitializer, which scales the bitmap, adds the view and restores the seek bar
 * settings. Seek bars feed the threshold, brush size and offset into the view, and brush sizes are
 * persisted per mode through Main_OtherUtility. Done stores the result back in
 * Main_Utils.editBitmap and restarts Main_Class_Act, with banner and interstitial ads loaded
 * around this.
 */
package dm.doc.rakulpreet.selfi.main_activity_pkgs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dm.doc.rakulpreet.selfi.R;
import dm.doc.rakulpreet.selfi.main_custom_pkgs.Main_Rowview_Cstom;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Dataglobal;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_DspyMtrx_Handler;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_OtherUtility;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

public class Main_ImageErase_Act extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared static image being edited; it is set from Main_Utils.editBitmap after layout and then
     * replaced by its scaled copy.
     */
    public static Bitmap workingBitmap;
    double density;
    int viewWidth;
    int viewHeight;
    /**
     * bitmapWidth is the scaled image width; containerHeight is the measured preview height and
     * stays zero until LayoutReadyListener runs.
     */
    int bitmapWidth = 0,containerHeight = 0;

    TextView offsetText, eraseSizeText, autoEraserText, undoText, redoText;
    LinearLayout eraserControls, autoControls;
    SeekBar offsetSeekBar, eraserSizeSeekBar, autoEraseSeekBar;
    /**
     * Created only in EraserViewInitializer, so each listener below that dereferences it relies on
     * layout having completed first.
     */
    Main_Rowview_Cstom eraserView;
    RelativeLayout previewContainer;
    TabLayout modeTabs;
    Toolbar toolbar;
    /**
     * Tracks which preview background the toggle menu item shows; it starts false, so the first
     * toggle switches to the dark background.
     */
    boolean isWhite;
    private InterstitialAd fullAd;

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is created and requested on every resume, so onBackPressed and the
        // done action show whichever one has finished loading by then.
        fullAd = new InterstitialAd(this);
        fullAd.setAdUnitId(getString(R.string.id_full));

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        fullAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_edit_image);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.id_banner));
        LinearLayout linearLayout = findViewById(R.id.editBannerAd);
        linearLayout.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);


        // Runs after setContentView so the views it looks up exist in the inflated layout.
        initViews();
    }

    private void initViews() {
        toolbar = findViewById(R.id.mainTool);
        toolbar.setTitle(R.string.image_eraser_);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        modeTabs = findViewById(R.id.simpleTabLayout);
        eraserControls = findViewById(R.id.content);
        autoControls = findViewById(R.id.content1);
        offsetSeekBar = findViewById(R.id.sbOffsetSeek);
        eraserSizeSeekBar = findViewById(R.id.sbEraserSizeSeek);
        autoEraseSeekBar = findViewById(R.id.sbSeekAutoErase);
        offsetText = findViewById(R.id.tvOffsetText);
        eraseSizeText = findViewById(R.id.tvEraseSizeText);
        autoEraserText = findViewById(R.id.autoEraserText);
        undoText = findViewById(R.id.undoText);
        redoText = findViewById(R.id.redoText);
        undoText.setOnClickListener(this);
        redoText.setOnClickListener(this);
        previewContainer = findViewById(R.id.mainRelative);

        // The order of these tabs fixes the positions used in the switch below: 0 auto, 1 eraser,
        // 2 repair, 3 zoom.
        modeTabs.addTab(modeTabs.newTab().setText("AUTO").setIcon(R.drawable.image_erase_one));
        modeTabs.addTab(modeTabs.newTab().setText("ERASER").setIcon(R.drawable.image_erase_two));
        modeTabs.addTab(modeTabs.newTab().setText("REPAIR").setIcon(R.drawable.image_erase_three));
        modeTabs.addTab(modeTabs.newTab().setText("ZOOM").setIcon(R.drawable.image_erase_four));
        for (int i = 0; i < modeTabs.getTabCount(); i++) {
            TabLayout.Tab tab = modeTabs.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.main_custom_tab2);
        }

        modeTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case shows just the controls that apply: auto shows the threshold bar,
                // eraser and repair show size, offset and undo/redo, and zoom hides them all.
                switch (tab.getPosition()) {
                    case 0:
                        eraserControls.setVisibility(View.INVISIBLE);
                        autoControls.setVisibility(View.VISIBLE);
                        undoText.setVisibility(View.INVISIBLE);
                        redoText.setVisibility(View.INVISIBLE);

                        eraserView.switchMode(Main_Rowview_Cstom.MAGIC_MODE);
                        // Reset the auto eraser threshold.
                        resetSeekBar();
                        break;
                    case 1:
                        eraserControls.setVisibility(View.VISIBLE);
                        autoControls.setVisibility(View.INVISIBLE);
                        undoText.setVisibility(View.VISIBLE);
                        redoText.setVisibility(View.VISIBLE);

                        // Mode 0 is the eraser mode; the size and offset listeners test for it as
                        // a literal 0.
                        eraserView.switchMode(0);
                        // Restore the brush size for this mode.
                        applyModeSeekBarValue();
                        // Change eraser brush size
                        eraserView.setEraseOffset(Main_OtherUtility.getInt(getApplicationContext(), "eraser_size"));
                        break;
                    case 2:
                        eraserControls.setVisibility(View.VISIBLE);
                        autoControls.setVisibility(View.INVISIBLE);
                        undoText.setVisibility(View.VISIBLE);
                        redoText.setVisibility(View.VISIBLE);

                        eraserView.switchMode(Main_Rowview_Cstom.UNERASE_MODE);
                        // Restore the brush size for this mode.
                        applyModeSeekBarValue();
                        // Change unerase brush size
                        eraserView.setEraseOffset(Main_OtherUtility.getInt(getApplicationContext(), "repair_size"));
                        break;
                    case 3:
                        eraserControls.setVisibility(View.INVISIBLE);
                        autoControls.setVisibility(View.INVISIBLE);
                        undoText.setVisibility(View.INVISIBLE);
                        redoText.setVisibility(View.INVISIBLE);

                        eraserView.switchMode(Main_Rowview_Cstom.MOVING_MODE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows half the progress padded to two digits, e.g. progress 15 gives
                // "Offset : 07", while the full progress goes to the view, and only in eraser or
                // repair mode.
                offsetText.setText("Offset : " + String.format("%02d", progress / 2));
                if (eraserView.getMode() == 0 || Main_Rowview_Cstom.UNERASE_MODE == eraserView.getMode()) {
                    eraserView.setCircleSpace(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        eraserSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraseSizeText.setText("Eraser : " + String.format("%02d", progress / 2));
                Log.d("Prog", progress + "");
                // Applies immediately, also when setProgress is called from code, since SeekBar
                // calls this listener for programmatic changes too.
                eraserView.setEraseOffset(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Persisted on release only, under the key for the current mode, so eraser and
                // repair keep separate sizes; other modes save nothing.
                if (eraserView.getMode() == 0) {
                    Main_OtherUtility.save(Main_ImageErase_Act.this, "eraser_size", eraserSizeSeekBar.getProgress());
                } else if (eraserView.getMode() == Main_Rowview_Cstom.UNERASE_MODE) {
                    Main_OtherUtility.save(Main_ImageErase_Act.this, "repair_size", eraserSizeSeekBar.getProgress());
                }

            }
        });
        autoEraseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                autoEraserText.setText("AutoEraser : " + String.format("%02d", seekBar.getProgress()));
                // The progress of the seek bar is used as the threshold.
                eraserView.setMagicThreshold(seekBar.getProgress());
                // Re-runs the magic erase with the new threshold on each step of the bar, then
                // redraws.
                eraserView.magicEraseBitmap();
                eraserView.invalidateView();

            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // To get the MeasuredHeight of container
        ViewTreeObserver vto = previewContainer.getViewTreeObserver();
        // The listener is registered only if the observer is still alive; otherwise the editing
        // view is never created.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new LayoutReadyListener());
        }
    }

    class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {


        @Override
        public void onGlobalLayout() {
            // The whole setup runs only on Jelly Bean or later, the API level that introduced
            // removeOnGlobalLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Removed first so the setup runs once, not on later layout passes such as the one
                // caused by adding the editing view.
                previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                containerHeight = previewContainer.getMeasuredHeight();
                workingBitmap = Main_Utils.editBitmap;
                initAfterLayout();
            }
        }
    }

    private void initAfterLayout() {
        density = getResources().getDisplayMetrics().density;
        // Posting defers view creation to a later turn of the message loop, after the current
        // layout pass finishes.
        previewContainer.post(new EraserViewInitializer());
    }

    // Restore seek bars default value.
    private void restoreSettings() {

        // Any failure while restoring is printed and ignored, leaving the bars at their current
        // values.
        try {
            applyModeSeekBarValue();

            // Falls back to 0 if no eraser size was saved, though applyModeSeekBarValue above has
            // already stored a default of 20.
            eraserSizeSeekBar.setProgress(Main_OtherUtility.getInt(getApplicationContext(), "eraser_size", 0));
            eraserView.setEraseOffset(14);
            eraseSizeText.setText("Eraser : " + eraserSizeSeekBar.getProgress() / 2);

            // The offset is restored only when a saved value exists; otherwise the bar keeps its
            // layout default, and that value is still pushed to the view.
            if (Main_OtherUtility.contain(this, "eraser_offset"))
                offsetSeekBar.setProgress(Main_OtherUtility.getInt(this, "eraser_offset"));
            eraserView.setCircleSpace(offsetSeekBar.getProgress());
            offsetText.setText("Offset : " + offsetSeekBar.getProgress() / 2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds both size keys with 20 on first use, then loads the bar from the key of the current
     * mode; in auto or zoom mode the bar is left unchanged.
     */
    public void applyModeSeekBarValue() {
        if (!Main_OtherUtility.contain(getApplicationContext(), "eraser_size")) {
            Main_OtherUtility.save(getApplicationContext(), "eraser_size", 20);
        }
        if (!Main_OtherUtility.contain(getApplicationContext(), "repair_size")) {
            Main_OtherUtility.save(getApplicationContext(), "repair_size", 20);
        }
        if (Main_OtherUtility.contain(this, "eraser_size") && eraserView.getMode() == 0) {
            eraserSizeSeekBar.setProgress(Main_OtherUtility.getInt(this, "eraser_size"));
        } else if (Main_OtherUtility.contain(this, "repair_size") && eraserView.getMode() == Main_Rowview_Cstom.UNERASE_MODE) {
            eraserSizeSeekBar.setProgress(Main_OtherUtility.getInt(this, "repair_size"));
        }
    }

    /**
     * Disabled buttons are dimmed to 30 percent alpha and enabled ones are fully opaque; called
     * after each undo or redo so the buttons follow the view's history.
     */
    public void updateUndoButton() {
        if (eraserView.checkUndoEnable()) {
            undoText.setEnabled(true);
            undoText.setAlpha(1);
        } else {
            undoText.setEnabled(false);
            undoText.setAlpha(0.3f);
        }
    }

    public void updateRedoButton() {
        if (eraserView.checkRedoEnable()) {
            redoText.setEnabled(true);
            redoText.setAlpha(1);
        } else {
            redoText.setEnabled(false);
            redoText.setAlpha(0.3f);
        }
    }

    public void resetSeekBar() {
        // setProgress fires the listener, and with it a magic erase, only when the value changes,
        // so the threshold is also set directly for the case where the bar was already at 0.
        autoEraseSeekBar.setProgress(0);
        eraserView.setMagicThreshold(0);
    }

    // click listener
    @Override
    public void onClick(View v) {
        // Both buttons refresh both states, since an undo can enable redo and a redo can change
        // whether undo is still possible.
        switch (v.getId()) {
            case R.id.redoText:
                eraserView.redo();
                updateUndoButton();
                updateRedoButton();
                break;
            case R.id.undoText:
                eraserView.undo();
                updateUndoButton();
                updateRedoButton();
                break;
        }
    }

    // back press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Static flag read by Main_Class_Act, set before any ad is shown.
        Main_Class_Act.itHasMyPhoto = true;
        // The ad is shown only if one has finished loading; otherwise leaving goes ahead without
        // it.
        if (fullAd != null && fullAd.isLoaded()) {
            fullAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_image_erase_act_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        if (itemid == android.R.id.home) {
            onBackPressed();

        } else if (itemid == R.id.bgmenu) {
            // Toggles the preview background and swaps the menu icon to match.
            if (isWhite) {
                isWhite = false;
                item.setIcon(R.drawable.show_bg_dark);
                previewContainer.setBackgroundResource(R.drawable.preview_lighr);
            } else {
                isWhite = true;
                item.setIcon(R.drawable.show_bg_light);
                previewContainer.setBackgroundResource(R.drawable.preview_dark);
            }

        } else if (itemid == R.id.done) {
            // showface is stored as the string "true", not as a boolean.
            Main_OtherUtility.save(this,"showface","true");
            // The edited image is handed back through the same shared static field the editor read
            // from.
            Main_Utils.editBitmap = eraserView.saveDrawnBitmap();
            Intent intent = new Intent(getApplicationContext(), Main_Class_Act.class);
            // NEW_TASK with CLEAR_TASK discards the existing back stack, so back from
            // Main_Class_Act does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            if (fullAd != null && fullAd.isLoaded()) {
                fullAd.show();
            }
        }


        return super.onOptionsItemSelected(item);
    }

    class EraserViewInitializer implements Runnable {


        @Override
        public void run() {
            // Initial display size.
            viewWidth = getResources().getDisplayMetrics().widthPixels;
            // The view fills the full display width and the measured container height; the image
            // inside it may be smaller.
            viewHeight = containerHeight;
            // Fits the image to the screen width, caps it at the container height, then derives
            // the width from the aspect ratio, e.g. a 1000x2000 image on a 720-pixel screen with a
            // 1100-pixel container gives 1440, capped to 1100, and a width of ceil(1100*1000/2000)
            // = 550.
            int dst_height = (Main_DspyMtrx_Handler.getScreenWidth() * workingBitmap.getHeight()) / workingBitmap.getWidth();
            if (dst_height <= containerHeight) {
                Main_Dataglobal.bitmapHeight = dst_height;
            } else {
                Main_Dataglobal.bitmapHeight = containerHeight;
            }
            bitmapWidth = (int) Math.ceil((float) Main_Dataglobal.bitmapHeight * workingBitmap.getWidth() / workingBitmap.getHeight());
            workingBitmap = Bitmap.createScaledBitmap(workingBitmap, bitmapWidth, Main_Dataglobal.bitmapHeight, true);
            eraserView = new Main_Rowview_Cstom(Main_ImageErase_Act.this, workingBitmap, bitmapWidth, Main_Dataglobal.bitmapHeight, viewWidth, viewHeight);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            // Centered so the scaled image sits in the middle of the preview.
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            eraserView.setLayoutParams(rlParams);
            previewContainer.addView(eraserView);
            // Starts in magic mode with the threshold cleared, matching the AUTO tab at position
            // 0, which TabLayout selects as the first tab added.
            eraserView.switchMode(Main_Rowview_Cstom.MAGIC_MODE);
            resetSeekBar();
            // Runs last because it reads eraserView's mode and pushes sizes into the view, which
            // needs the view created above.
            restoreSettings();

        }
    }


}
