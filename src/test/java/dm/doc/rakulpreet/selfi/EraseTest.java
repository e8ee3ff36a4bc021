/*
 * Robolectric tests of the erase screen on a 100 x 100 image: white, with a light grey band at x <
 * 20 and a red square at the centre. open hands the image over through Main_Utils.editBitmap,
 * picks the drawing view as the last child of mainRelative and records its centre. Tabs choose the
 * tool: with no tab chosen a tap clears the tapped colour, 1 erases, 2 repairs and 3 moves the
 * picture. alphaAt maps a view point into saveDrawnBitmap, which is the route by which every test
 * reads its result. The last test follows the edited bitmap back to the main screen and across a
 * fresh start.
 */
package dm.doc.rakulpreet.selfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_Class_Act;
import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_ImageErase_Act;
import dm.doc.rakulpreet.selfi.main_custom_pkgs.Main_Rowview_Cstom;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    Main_ImageErase_Act activity;
    Main_Rowview_Cstom view;
    /**
     * Centre of the drawing view, set by open; every test aims its touches relative to it.
     */
    float cx, cy;

    /** Opens the erase screen on a white image with a band of light grey at the left and a red middle. */
    void open() {
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                if (x < 20) {
                    image.setPixel(x, y, Color.rgb(230, 230, 230));
                } else if (x >= 40 && x < 60 && y >= 40 && y < 60) {
                    image.setPixel(x, y, Color.RED);
                }
            }
        }
        // Must be set before the activity is built, because the erase screen reads its picture
        // from this field.
        Main_Utils.editBitmap = image;
        activity = Robolectric.buildActivity(Main_ImageErase_Act.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout container = activity.findViewById(R.id.mainRelative);
        // The drawing view is taken to be the last child added to the container.
        view = (Main_Rowview_Cstom) container.getChildAt(container.getChildCount() - 1);
        cx = view.getWidth() / 2f;
        cy = view.getHeight() / 2f;
    }

    void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.simpleTabLayout)).getTabAt(position).select();
    }

    /**
     * One drag along a horizontal line: down at fromX, one move to toX, and up there.
     */
    void stroke(float fromX, float toX, float y) {
        StandIns.touch(view, MotionEvent.ACTION_DOWN, fromX, y);
        StandIns.touch(view, MotionEvent.ACTION_MOVE, toX, y);
        StandIns.touch(view, MotionEvent.ACTION_UP, toX, y);
    }

    /** The alpha of the edited image at a point of the view. */
    int alphaAt(float x, float y) {
        // Treats the edited bitmap as centred and unscaled in the view: with a view 400 wide and a
        // bitmap 100 wide the offset is 150, so view x 200 reads bitmap x 50.
        Bitmap edited = view.saveDrawnBitmap();
        return Color.alpha(edited.getPixel((int) (x - (view.getWidth() - edited.getWidth()) / 2f),
                (int) (y - (view.getHeight() - edited.getHeight()) / 2f)));
    }

    @Test
    public void eraserStrokeClearsAndUndoRedoWork() {
        open();
        tab(1);
        stroke(cx - 20, cx + 20, cy);
        assertEquals(0, alphaAt(cx, cy));
        // Thirty pixels above the stroke lies outside the brush, so that pixel stays opaque.
        assertEquals(255, alphaAt(cx, cy - 30));
        activity.findViewById(R.id.undoText).performClick();
        assertEquals(255, alphaAt(cx, cy));
        // Undoing the only stroke leaves nothing to undo, and redoing it leaves nothing to redo,
        // so each button disables itself.
        assertFalse(activity.findViewById(R.id.undoText).isEnabled());
        activity.findViewById(R.id.redoText).performClick();
        assertEquals(0, alphaAt(cx, cy));
        assertFalse(activity.findViewById(R.id.redoText).isEnabled());
    }

    @Test
    public void repairPaintsTheOriginalBack() {
        open();
        tab(1);
        stroke(cx - 20, cx + 20, cy);
        // Repair paints pixels of the original image back over the erased area, restoring the red
        // centre.
        tab(2);
        stroke(cx - 20, cx + 20, cy);
        Bitmap edited = view.saveDrawnBitmap();
        assertEquals(Color.RED, edited.getPixel(edited.getWidth() / 2, edited.getHeight() / 2));
    }

    @Test
    public void autoClearsTheTappedColourWithinTheThreshold() {
        open();
        float width = view.saveDrawnBitmap().getWidth();
        // The grey band lies 10% of the image width in from its left edge: with width 100 that is
        // cx - 50 + 10, image column 10.
        float band = cx - width / 2 + width * 0.1f;
        // With no tab selected, a tap with no move clears every pixel near the tapped colour (here
        // white at image row 20) while grey and red stay.
        StandIns.touch(view, MotionEvent.ACTION_DOWN, cx, cy - 30);
        StandIns.touch(view, MotionEvent.ACTION_UP, cx, cy - 30);
        assertEquals(0, alphaAt(cx, cy - 30));
        assertEquals(255, alphaAt(cx, cy));
        assertEquals(255, alphaAt(band, cy));
        SeekBar threshold = activity.findViewById(R.id.sbSeekAutoErase);
        // Raising the threshold to 30 also clears the grey of 230, but not red; lowering it to 10
        // makes grey opaque again, so each change is applied again to the tapped colour.
        threshold.setProgress(30);
        assertEquals(0, alphaAt(band, cy));
        assertEquals(255, alphaAt(cx, cy));
        threshold.setProgress(10);
        assertEquals(255, alphaAt(band, cy));
    }

    @Test
    public void offsetMovesWhereTheBrushActs() {
        open();
        tab(1);
        ((SeekBar) activity.findViewById(R.id.sbOffsetSeek)).setProgress(40);
        stroke(cx, cx, cy + 40);
        assertEquals(0, alphaAt(cx, cy));
        assertEquals(255, alphaAt(cx, cy + 40));
    }

    @Test
    public void zoomMovesTheImage() {
        open();
        tab(3);
        // The zoom tab drags the picture 30 pixels right. alphaAt ignores that move, so the eraser
        // at view cx + 30 hits the image centre, which alphaAt reads at cx.
        stroke(cx, cx + 30, cy);
        tab(1);
        stroke(cx + 30, cx + 30, cy);
        assertEquals(255, alphaAt(cx + 30, cy));
        assertEquals(0, alphaAt(cx, cy));
    }

    @Test
    public void doneShowsTheCutOutAsTheFaceAgainAfterANewStart() {
        open();
        tab(1);
        stroke(cx - 20, cx + 20, cy);
        Bitmap edited = view.saveDrawnBitmap();
        // Done starts the main screen and leaves the edited bitmap in Main_Utils.editBitmap.
        shadowOf(activity).clickMenuItem(R.id.done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_Class_Act.class.getName(), next.getComponent().getClassName());
        assertTrue(edited.sameAs(Main_Utils.editBitmap));

        // Built from that intent, the main screen shows the cut-out on faceLayer.
        Main_Class_Act main = Robolectric.buildActivity(Main_Class_Act.class, next).setup().get();
        assertTrue(edited.sameAs(((BitmapDrawable) ((ImageView) main.findViewById(R.id.faceLayer)).getDrawable()).getBitmap()));
        // With the static field cleared, a fresh start still shows a face bitmap of the same width
        // with its erased centre transparent, so the cut-out persists apart from editBitmap.
        Main_Utils.editBitmap = null;
        main = Robolectric.buildActivity(Main_Class_Act.class).setup().get();
        Bitmap kept = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.faceLayer)).getDrawable()).getBitmap();
        assertEquals(edited.getWidth(), kept.getWidth());
        assertEquals(0, Color.alpha(kept.getPixel(edited.getWidth() / 2, edited.getHeight() / 2)));
    }
}
