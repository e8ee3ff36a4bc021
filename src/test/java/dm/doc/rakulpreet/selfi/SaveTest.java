/*
 * Robolectric tests of saving from the main screen and listing saved work in Main_MyworkList_Act.
 * CursorKeepingProvider records every cursor the media store hands out, and myWork asserts all of
 * them are closed once the list adapter is set. The save toast, "Saved to <path>", names the
 * written file, which the test then decodes and compares with the chosen background. It checks the
 * newest-first order, the drop of a deleted file from the list, and the hasData text shown only
 * when nothing is listed.
 */
package dm.doc.rakulpreet.selfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_Class_Act;
import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_MyworkList_Act;
import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ImageHost;
import standin.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** The media-store stand-in, keeping each cursor that it hands out. */
    public static class CursorKeepingProvider extends MediaStoreProvider {
        /**
         * Static, so it is shared by every instance and kept across tests; setUp clears it.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // Registers the recording subclass for the media store authority; clearing after it leaves
        // only this test's cursors in the list.
        Robolectric.setupContentProvider(CursorKeepingProvider.class, MediaStore.AUTHORITY);
        CursorKeepingProvider.cursors.clear();
    }

    /** Saves from the main screen's menu and returns the file the toast names. */
    static File save(Main_Class_Act activity) {
        shadowOf(activity).clickMenuItem(R.id.save);
        // Removing the toast's prefix leaves the saved file's path.
        return new File(ShadowToast.getTextOfLatestToast().replace("Saved to ", ""));
    }

    static Main_MyworkList_Act myWork() throws Exception {
        Main_MyworkList_Act activity = Robolectric.buildActivity(Main_MyworkList_Act.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // The adapter arrives asynchronously; by then every cursor the list queried must have been
        // closed.
        StandIns.idleUntil(() -> grid.getAdapter() != null);
        for (Cursor cursor : CursorKeepingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
        return activity;
    }

    static String urlAt(Main_MyworkList_Act activity, int position) {
        // Adapter items are file Uri strings, compared below with Uri.fromFile.
        return (String) ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getItem(position);
    }

    @Test
    public void twoSavesAreListedNewestFirstAndADeletedOneIsNot() throws Exception {
        Main_Class_Act activity = Robolectric.buildActivity(Main_Class_Act.class).setup().get();
        activity.findViewById(R.id.bgBtn).performClick();
        StandIns.idleUntil(() -> activity.findViewById(R.id.backgroundGrid) != null);
        ((GridView) activity.findViewById(R.id.backgroundGrid)).performItemClick(null, 0, 0);
        StandIns.idleUntil(() -> ((android.widget.ImageView) activity.findViewById(R.id.bgLayer)).getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File first = save(activity);
        Bitmap jpeg = BitmapFactory.decodeFile(first.getPath());
        int expected = ImageHost.colorOf(Uri.parse(Main_Utils.bgList[0]).getPath());
        int pixel = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        // The saved file is a lossy JPEG, so each channel at the centre may differ from the
        // background colour by up to 8.
        assertEquals(Color.red(expected), Color.red(pixel), 8);
        assertEquals(Color.green(expected), Color.green(pixel), 8);
        assertEquals(Color.blue(expected), Color.blue(pixel), 8);

        // Advances both the real clock and the looper by over a second, so the second save becomes
        // a separate, newer file; the list puts it first.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File second = save(activity);
        // Saved files go into a folder named "Selfie Editor".
        assertEquals("Selfie Editor", second.getParentFile().getName());

        Main_MyworkList_Act list = myWork();
        // hasData is hidden when the list has entries and shown when it has none.
        assertEquals(View.GONE, list.findViewById(R.id.hasData).getVisibility());
        assertEquals(2, ((GridView) list.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals(Uri.fromFile(second).toString(), urlAt(list, 0));
        assertEquals(Uri.fromFile(first).toString(), urlAt(list, 1));

        // After deleting the newest file on disk, a fresh listing holds only the first save.
        assertTrue(second.delete());
        list = myWork();
        assertEquals(1, ((GridView) list.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals(Uri.fromFile(first).toString(), urlAt(list, 0));
    }

    @Test
    public void withNothingSavedTheNoDataTextShows() throws Exception {
        Main_MyworkList_Act list = myWork();
        assertEquals(View.VISIBLE, list.findViewById(R.id.hasData).getVisibility());
        assertEquals(0, ((GridView) list.findViewById(R.id.gridView)).getAdapter().getCount());
    }
}
