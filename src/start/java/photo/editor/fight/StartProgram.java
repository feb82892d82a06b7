/*
 * Drives the app under Robolectric from its launcher screen, following each activity it starts for
 * up to five screens and saving a PNG of each. The content server listens on port 8765 for the
 * whole run and is stopped in the finally block even if a step throws. The androidx startup
 * provider is set up by hand before the splash is built, so the initializers registered with it
 * run first.
 */
package photo.editor.fight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import photo.editor.fight.Activities.SplashActivity2;

/**
 * The start: runs the program under Robolectric as a user meets it. The application from the
 * manifest starts, then the launcher (the splash), on to each screen it opens, with the content
 * server stand-in on 127.0.0.1. A picture of each screen goes to target/screens/.
 * Run: mvn test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        ContentServer.start(8765);
        try {
            System.out.println("Application started: " + RuntimeEnvironment.getApplication().getClass().getName());
            Robolectric.setupContentProvider(InitializationProvider.class,
                    RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
            Activity screen = Robolectric.buildActivity(SplashActivity2.class).setup().get();
            for (int step = 1; screen != null && step <= 5; step++) {
                Intent next = null;
                // Each screen gets up to 50 rounds, each sleeping 100 ms of real time for
                // background threads and idling the main looper 500 ms to fire posted delays,
                // until it starts another activity.
                for (int wait = 0; wait < 50 && next == null; wait++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    next = shadowOf(screen).getNextStartedActivity();
                }
                // The picture is taken even when no next activity came, so the last screen reached
                // is saved too.
                picture(screen, step);
                if (next == null || next.getComponent() == null) {
                    break;
                }
                // The next screen is built from the started intent's class name and with that
                // intent, so it receives the extras the previous screen sent.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
        } finally {
            ContentServer.stop();
        }
    }

    private static void picture(Activity screen, int step) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // A decor view that was never laid out has zero size, so each side is at least 1 pixel for
        // createBitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + step + "-" + screen.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen " + step + ": " + screen.getClass().getName() + " -> " + out);
    }
}
