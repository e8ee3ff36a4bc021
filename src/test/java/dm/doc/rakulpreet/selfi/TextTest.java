/*
 * Robolectric tests of the text editor on the main screen. The @Before opens it with textBtn and
 * checks that the textDone menu item is visible. done taps that item, checks that the picker is
 * closed and isBackStack cleared, and returns the last child of picture as the placed text. slide
 * taps Main_SeekbarColor_Cstom at a fraction along its colour bar or its alpha bar and reads the
 * colour the edit field then takes. The tests check text, colour, size in sp and typeface, the
 * placeholder for empty input, and the colours at the bars' ends and middle.
 */
package dm.doc.rakulpreet.selfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_Class_Act;
import dm.doc.rakulpreet.selfi.main_custom_pkgs.Main_SeekbarColor_Cstom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    Main_Class_Act activity;
    Main_SeekbarColor_Cstom colorSeek;

    @Before
    public void openText() {
        activity = Robolectric.buildActivity(Main_Class_Act.class).setup().get();
        activity.findViewById(R.id.textBtn).performClick();
        // Idles 200 ms so the editor can open before the menu item is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(((Toolbar) activity.findViewById(R.id.mainClassTool)).getMenu().findItem(R.id.textDone).isVisible());
        colorSeek = activity.findViewById(R.id.colorSeek);
    }

    /** Taps Done and returns the text that arrived on the picture. */
    TextView done() {
        shadowOf(activity).clickMenuItem(R.id.textDone);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Main_Class_Act.isBackStack);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.pickerContainer)).getChildCount());
        ViewGroup picture = activity.findViewById(R.id.picture);
        // The placed text is expected to be the newest child of picture.
        return (TextView) picture.getChildAt(picture.getChildCount() - 1);
    }

    /** Moves a thumb to a point of the bar (0 left end, 1 right end) and returns the colour the text takes. */
    int slide(boolean alphaBar, float place) {
        // Thumb size is 30 dp in pixels. The colour bar's thumb centre is at y = thumb / 2 and the
        // alpha bar's at thumb / 2 + thumb + thumb / 3: at density 1 that is 15 and 55.
        float thumb = 30 * activity.getResources().getDisplayMetrics().density;
        float y = thumb / 2 + (alphaBar ? thumb + thumb / 3 : 0);
        // x runs from thumb / 2 at place 0 to width - thumb / 2 at place 1, the range the thumb
        // centre can take.
        float x = thumb / 2 + (colorSeek.getWidth() - thumb) * place;
        StandIns.touch(colorSeek, MotionEvent.ACTION_DOWN, x, y);
        StandIns.touch(colorSeek, MotionEvent.ACTION_UP, x, y);
        return ((EditText) activity.findViewById(R.id.editTextView)).getCurrentTextColor();
    }

    @Test
    public void textArrivesWithItsColourSizeAndFont() {
        ((EditText) activity.findViewById(R.id.editTextView)).setText("Hello");
        slide(false, 0.5f);
        ((SeekBar) activity.findViewById(R.id.textSize)).setProgress(30);
        TextView style = activity.findViewById(R.id.style3);
        style.performClick();
        TextView text = done();
        assertEquals("Hello", text.getText().toString());
        // The middle of the colour bar gives rgb(0, 255, 128) at the default alpha of 230.
        assertEquals(Color.argb(230, 0, 255, 128), text.getCurrentTextColor());
        // Size progress is in sp, so 30 becomes 30 * scaledDensity pixels.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertSame(style.getTypeface(), text.getTypeface());
    }

    @Test
    public void emptyTextArrivesAsAPlaceholder() {
        Typeface first = ((TextView) activity.findViewById(R.id.style1)).getTypeface();
        TextView text = done();
        // Empty input is placed as "Empty Text.." in black with the first style's typeface.
        assertEquals("Empty Text..", text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertSame(first, text.getTypeface());
    }

    @Test
    public void eachThumbReportsTheColourAndAlphaOfItsPosition() {
        assertEquals(Color.argb(230, 0, 0, 0), slide(false, 0));
        assertEquals(Color.argb(230, 255, 255, 255), slide(false, 1));
        assertEquals(Color.argb(230, 0, 255, 128), slide(false, 0.5f));
        // The alpha bar keeps the chosen colour and runs from alpha 255 at its left end to 0 at
        // its right.
        assertEquals(Color.argb(0, 0, 255, 128), slide(true, 1));
        assertEquals(Color.argb(255, 0, 255, 128), slide(true, 0));
    }
}
