package testsupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.lornelin.feature.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (not a test of a job; its name keeps it out of the normal test run): starts the
 * app under Robolectric against the stand-ins from LauncherActivity, signed in as the seeded user
 * given by -Dstart.user (none: signed out), prints the screen it reached and saves a screenshot to
 * -Dstart.png (default target/start.png).
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.props=-Dstart.user=nurse@example.org</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "").trim();
        Activity screen = AppFlow.start(user.isEmpty() ? null : user);
        // Lets the screen's first network calls come back and draw (a run, not a test: a fixed settle time).
        long settled = System.currentTimeMillis() + 3000;
        AppFlow.waitUntil("the screen to settle", () -> System.currentTimeMillis() > settled);

        String name = screen.getClass().getSimpleName();
        if (screen instanceof HomeActivity) name += " (page " + ((HomeActivity) screen).getCurrentPage() + ")";
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        View root = screen.getWindow().getDecorView();
        dropEndedAnimations(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + (user.isEmpty() ? "signed out" : "as " + user) + ": reached " + name);
        System.out.println("Screenshot: " + png);
    }

    /**
     * Robolectric draws a view whose animation has ended (DynamicStateLayout's fade-in, filled after) as at the
     * animation's start; a device shows its end state, which the view holds without the animation.
     */
    private static void dropEndedAnimations(View view) {
        if (view.getAnimation() != null && view.getAnimation().hasEnded()) view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dropEndedAnimations(((ViewGroup) view).getChildAt(i));
        }
    }
}
