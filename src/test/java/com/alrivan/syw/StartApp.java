package com.alrivan.syw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alrivan.syw.loginpart.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test): starts the app from its launcher against the server
 * stand-in, follows it to the screen it opens, prints that screen and saves it as target/start.png.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = launch(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(decor));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }
}
