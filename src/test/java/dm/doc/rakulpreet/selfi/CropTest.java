/*
 * Robolectric tests of the crop screen, which receives its picture and returns its result through
 * the static Main_Utils.editBitmap. open places the bitmap there before building the activity, and
 * crop taps the crop menu item, checks that the erase screen was started and reads the cropped
 * bitmap back from the same field. The tests cover a height of 150 with a width set by the
 * selected tab's ratio label, a frame that starts centred, a drag that shifts the frame but stops
 * at the image edge, a four-second wait between crops and a toast when there is no bitmap.
 */
package dm.doc.rakulpreet.selfi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_CropImage_Act;
import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_ImageErase_Act;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /** A 300 x 150 image whose every pixel has its own colour. */
    static Bitmap image() {
        // Wider than it is tall, so a square crop has to drop 75 columns on each side.
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 150; y++) {
                // Red holds x's low 8 bits, green marks x of 256 and above, and blue holds y, so
                // every pixel has its own colour: x = 280, y = 5 gives rgb(24, 128, 5).
                bitmap.setPixel(x, y, Color.rgb(x & 0xFF, (x >> 8) * 128, y));
            }
        }
        return bitmap;
    }

    static Main_CropImage_Act open(Bitmap bitmap) {
        // Must be set before the activity is built, since the activity takes its picture from this
        // field.
        Main_Utils.editBitmap = bitmap;
        Main_CropImage_Act activity = Robolectric.buildActivity(Main_CropImage_Act.class).setup().visible().get();
        // Runs posted work such as layout so that view sizes are known before the test touches the
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Bitmap crop(Main_CropImage_Act activity) {
        shadowOf(activity).clickMenuItem(R.id.cropid);
        // Checking the started activity shows the crop actually ran, because editBitmap would
        // otherwise still hold the input.
        assertEquals(Main_ImageErase_Act.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return Main_Utils.editBitmap;
    }

    @Test
    public void squareTabCropsTheMiddleAndOpensTheEraseScreen() {
        Bitmap image = image();
        Bitmap cropped = crop(open(image));
        // A centred 150-wide frame on a 300-wide image starts at (300 - 150) / 2 = 75, so crop
        // (0,0) is image (75,0) and crop (149,149) is image (224,149).
        assertEquals(150, cropped.getWidth());
        assertEquals(150, cropped.getHeight());
        assertEquals(image.getPixel(75, 0), cropped.getPixel(0, 0));
        assertEquals(image.getPixel(224, 149), cropped.getPixel(149, 149));
    }

    @Test
    public void eachTabGivesTheRatioOnItsLabel() {
        Main_CropImage_Act activity = open(image());
        TabLayout tabs = activity.findViewById(R.id.cropTabsRatio);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // A label "a:b" expects a width of 150 * a / b with the height kept at 150, allowing 1
            // pixel for rounding.
            String[] ratio = tabs.getTabAt(i).getText().toString().split(":");
            Bitmap cropped = crop(activity);
            assertEquals(150, cropped.getHeight());
            assertEquals(150f * Integer.parseInt(ratio[0]) / Integer.parseInt(ratio[1]), cropped.getWidth(), 1);
            // Advances the looper past the four-second lock, since a crop tapped sooner only shows
            // "Wait..." (see secondTapWithinFourSecondsWaits).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
    }

    @Test
    public void movedImageCropsOtherPixelsWithinItsEdges() {
        Bitmap image = image();
        Main_CropImage_Act activity = open(image);
        View view = activity.findViewById(R.id.imageCropView);
        // View pixels per image pixel, taking the 150-pixel frame to span the view's width, so a
        // drag of 32 * scale view pixels moves it 32 image pixels.
        float scale = view.getWidth() / 150f;
        StandIns.touch(view, MotionEvent.ACTION_DOWN, 200, 100);
        // Dragging the picture left moves the crop 32 pixels right, so its left edge is expected
        // at 75 + 32 = 107.
        StandIns.touch(view, MotionEvent.ACTION_MOVE, 200 - 32 * scale, 100);
        StandIns.touch(view, MotionEvent.ACTION_UP, 200 - 32 * scale, 100);
        Bitmap cropped = crop(activity);
        assertEquals(image.getPixel(75 + 32, 0), cropped.getPixel(0, 0));

        // The image stops where its edge meets the frame's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StandIns.touch(view, MotionEvent.ACTION_DOWN, 200, 100);
        // A drag far past the edge is clamped: the frame stops at 300 - 150 = 150, so crop column
        // 149 is image column 299 and the width stays 150.
        StandIns.touch(view, MotionEvent.ACTION_MOVE, -2000, 100);
        cropped = crop(activity);
        assertEquals(150, cropped.getWidth());
        assertEquals(image.getPixel(299, 0), cropped.getPixel(149, 0));
    }

    @Test
    public void secondTapWithinFourSecondsWaits() {
        Main_CropImage_Act activity = open(image());
        crop(activity);
        // Still inside the four seconds after the first crop, so the tap only toasts and starts
        // nothing.
        shadowOf(activity).clickMenuItem(R.id.cropid);
        assertEquals("Wait...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        crop(activity);
    }

    @Test
    public void withoutABitmapTheScreenSaysSo() {
        // A null bitmap makes the screen toast its message rather than show an image.
        open(null);
        assertEquals("Image path not find properly.", ShadowToast.getTextOfLatestToast());
    }
}
