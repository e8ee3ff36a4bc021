/*
 * Builds Main_Class_Act under Robolectric after StandIns.start, runs the looper once, and draws
 * the whole window into target/main_screen.png, printing the file's full path.
 */
package dm.doc.rakulpreet.selfi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_Class_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the program: Main_Class_Act under Robolectric, its window drawn into target/main_screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        StandIns.start();
        Main_Class_Act activity = Robolectric.buildActivity(Main_Class_Act.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // The decor view's size after setup and idling sets the size of the shot.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/main_screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen drawn into " + png.getAbsolutePath());
    }
}
