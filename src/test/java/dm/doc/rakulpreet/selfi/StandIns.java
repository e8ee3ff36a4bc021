package dm.doc.rakulpreet.selfi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import dm.doc.rakulpreet.selfi.main_utils_pkgs.Main_Utils;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ImageHost;
import standin.MediaStoreProvider;

/** What tests and the start share: the stand-ins in stubs/ set up, and waiting and touching. */
public class StandIns {

    /** Registers the media-store stand-in, starts the image host and points Main_Utils' lists at it. */
    public static void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        String host = ImageHost.start();
        for (String[] list : new String[][]{Main_Utils.celebrityList, Main_Utils.bgList, Main_Utils.frameList,
                Main_Utils.funnyList, Main_Utils.textList, Main_Utils.loveList, Main_Utils.maskList}) {
            for (int i = 0; i < list.length; i++) {
                list[i] = list[i].replaceFirst("^https?://[^/]+", host);
            }
        }
    }

    /** Runs the main looper until the condition holds, as images arrive after a delay. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
