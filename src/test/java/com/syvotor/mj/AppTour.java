/*
 * Follows the app from its launcher intent through at most eight activities, each built from the
 * intent the previous screen started, drawing every decor view into a bitmap and writing it as a
 * PNG named by step and class. StubServer is started first so screens that call the API get
 * answers. When a screen starts nothing, the launch intent is replayed once to go past the intro.
 * After that, the next screen that starts nothing ends the tour.
 */
package com.syvotor.mj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: runs the manifest's launcher activity under Robolectric, follows each
 * activity it starts, and saves a PNG of every screen it passes under target/tour. Not part of the
 * test suite; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    @Test
    public void tour() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and then the loop never runs.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent intent = launch;
        File dir = new File("target/tour");
        dir.mkdirs();
        // The limit of eight steps stops a cycle of screens from going on forever.
        for (int step = 0; intent != null && step < 8; step++) {
            String name = intent.getComponent().getClassName();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            // Five seconds of looper time let posted and delayed work run before the screen is
            // drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            View root = activity.getWindow().getDecorView();
            // Math.max keeps each side at least 1 pixel, because createBitmap rejects a zero width
            // or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, step + "-" + cls.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("tour: " + name + " -> " + png);
            // Takes the oldest started intent not yet read, or null when the screen started none.
            intent = shadowOf(app).getNextStartedActivity();
            // The first-launch intro waits for a tap; launching the app again goes past it.
            if (intent == null && launch != null) {
                intent = launch;
                // Clearing launch means it is replayed at most once, so a second dead end ends the
                // loop.
                launch = null;
            }
        }
    }
}
