/*
 * Robolectric tests of the main screen. StandIns.start runs before each test so that the picker
 * image lists point at ImageHost. A picker opens inside pickerContainer and sets
 * Main_Class_Act.isBackStack while open; choosing a cell or pressing back removes it and clears
 * the flag. Picked images land in layers of picture, and a loaded image is recognised by comparing
 * its pixel (0,0) with ImageHost.colorOf for the URL's path. The tests also cover the offline
 * toast, the photo pick leading to the crop screen, and the share, rate and my-work menu items.
 */
package dm.doc.rakulpreet.selfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_Class_Act;
import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_CropImage_Act;
import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_MyworkList_Act;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.ImageHost;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Main_Class_Act activity;
    ViewGroup container, picture;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built, so that the lists it reads already point at
        // ImageHost.
        StandIns.start();
        activity = Robolectric.buildActivity(Main_Class_Act.class).setup().get();
        container = activity.findViewById(R.id.pickerContainer);
        picture = activity.findViewById(R.id.picture);
    }

    static int colorOf(ImageView view) {
        // Pixel (0,0) is the one compared with ImageHost.colorOf.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Opens a picker with its button and taps the first cell of its grid. */
    void pickFirst(int button, int grid) throws Exception {
        activity.findViewById(button).performClick();
        // Grid cells appear only after an asynchronous load, so this waits until the grid exists
        // and has a child.
        StandIns.idleUntil(() -> activity.findViewById(grid) != null && ((GridView) activity.findViewById(grid)).getChildCount() > 0);
        assertTrue(Main_Class_Act.isBackStack);
        GridView gridView = activity.findViewById(grid);
        // Choosing a cell must close the picker, emptying the container and clearing isBackStack,
        // as the next three lines check.
        gridView.performItemClick(gridView.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertFalse(Main_Class_Act.isBackStack);
    }

    @Test
    public void startShowsTheMainScreen() {
        assertEquals("Selfie Editor", ((Toolbar) activity.findViewById(R.id.mainClassTool)).getTitle());
        assertTrue(activity.findViewById(R.id.textBtn).isShown());
        assertTrue(picture.getHeight() > 0);
    }

    @Test
    public void celebrityPickFillsItsLayerAndStickerPickAddsAMovableSticker() throws Exception {
        ImageView celebLayer = activity.findViewById(R.id.celebLayer);
        pickFirst(R.id.celebBtn, R.id.gridView);
        StandIns.idleUntil(() -> celebLayer.getDrawable() != null);
        // ImageHost's colour is looked up by the path part of the first celebrity URL.
        assertEquals(ImageHost.colorOf(Uri.parse(Main_Utils.celebrityList[0]).getPath()), colorOf(celebLayer));

        // A sticker pick adds one view to picture, at index layers.
        int layers = picture.getChildCount();
        pickFirst(R.id.maskBtn, R.id.framGrid);
        assertEquals(layers + 1, picture.getChildCount());
        ImageView sticker = (ImageView) picture.getChildAt(layers);
        StandIns.idleUntil(() -> sticker.getDrawable() != null);
        assertEquals(ImageHost.colorOf(Uri.parse(Main_Utils.maskList[0]).getPath()), colorOf(sticker));

        float x = sticker.getX(), y = sticker.getY();
        // Down at (10,10) and up at (40,25) is a drag of (30,15), and the sticker is expected to
        // move by exactly that.
        StandIns.touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        StandIns.touch(sticker, MotionEvent.ACTION_MOVE, 40, 25);
        StandIns.touch(sticker, MotionEvent.ACTION_UP, 40, 25);
        assertEquals(x + 30, sticker.getX(), 0.01);
        assertEquals(y + 15, sticker.getY(), 0.01);
    }

    @Test
    public void backClosesAnOpenPickerThenLeaves() {
        activity.findViewById(R.id.bgBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The background picker is in the container as soon as the looper idles, before any images
        // load.
        assertEquals(1, container.getChildCount());
        // The first back closes the picker and keeps the activity; only the second back finishes
        // it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertFalse(Main_Class_Act.isBackStack);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineARemotePickerDoesNotOpen() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so the remote frame picker stays closed and a
        // toast explains why.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.frameBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPhotoOpensTheCropScreen() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo is written as a PNG and inserted into the media store with its DATA column set
        // to the file path, so the Uri returned as the pick result refers to this file.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared so that the checks below can only pass from the bitmap this pick decoded.
        Main_Utils.editBitmap = null;
        activity.findViewById(R.id.photoBtn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop screen is started with the picked photo decoded into editBitmap: 60 wide and
        // blue at its centre.
        assertEquals(Main_CropImage_Act.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(60, Main_Utils.editBitmap.getWidth());
        assertEquals(Color.BLUE, Main_Utils.editBitmap.getPixel(30, 20));
    }

    @Test
    public void menuSharesRatesAndOpensMyWork() {
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));

        shadowOf(activity).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent's id query parameter is the package name.
        assertEquals(activity.getPackageName(), rate.getData().getQueryParameter("id"));

        shadowOf(activity).clickMenuItem(R.id.mywork);
        assertEquals(Main_MyworkList_Act.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each menu item started exactly one activity, so none are left queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
