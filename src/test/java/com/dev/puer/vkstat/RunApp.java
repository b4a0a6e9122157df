package com.dev.puer.vkstat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.logging.Level;
import java.util.logging.Logger;

import replacements.Data;

/**
 * The start, not a test (`mvn -B -q test -Dtest=RunApp`): runs the app against the replacements and their data
 * file (-Dvkstat.data), signs in as its user, prints the start screen and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class RunApp extends AppTest {

    private static final Logger SERVERS = Logger.getLogger("okhttp3.mockwebserver.MockWebServer");

    static {
        SERVERS.setLevel(Level.WARNING);
    }

    /** Lets the app's clock run, 100 ms a step: the guests load 2 s after the balance. */
    static boolean run() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** Signs in and runs until the start screen shows the user's numbers (set after the guests have loaded). */
    static void openStartScreen(AppTest app, int vkId) {
        app.signIn(vkId);
        waitUntil("the start screen with the user's numbers", () -> run() && !app.text(R.id.title_text).isEmpty());
    }

    @Test
    public void start() throws Exception {
        int me = Data.load().get("me").getAsInt();
        openStartScreen(this, me);
        ImageView photo = activity.findViewById(R.id.imageView2);
        for (int i = 0; i < 150 && photo.getDrawable().getClass() == BitmapDrawable.class; i++) { // the photo (Picasso), if it comes
            run();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // its fade-in
        System.out.println("Data: " + System.getProperty("vkstat.data", "stubs/data/sample.json") + ", user " + me);
        System.out.println("title_text: " + text(R.id.title_text));
        System.out.println("txtHowMoney (balance): " + text(R.id.txtHowMoney));
        ViewGroup screen = activity.findViewById(R.id.screen_layout);
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            if (v instanceof TextView && !(v instanceof Button))
                System.out.println(activity.getResources().getResourceEntryName(v.getId()) + ": " + ((TextView) v).getText());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png (" + shot.getWidth() + "x" + shot.getHeight() + ")");
    }
}
