/*
 * Starts the launcher, builds the home screen from the intent the launcher queued, prints how many
 * templates each filtered list holds, and draws the window into a PNG file.
 */
package com.dallato.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, under Robolectric, prints what the home screen holds and
 * draws it into target/home.png. Run it with: mvn -q test -Dtest=StartHomeScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHomeScreen {
    @Test
    public void start() throws Exception {
        // setupActivity runs the launcher's full start, queuing the intent for the home screen.
        Launcher_Activity launcher = Robolectric.setupActivity(Launcher_Activity.class);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("Single templates: " + home.filteredSingleTemplates.size());
        System.out.println("Double templates: " + home.filteredDoubleTemplates.size());
        View decor = home.getWindow().getDecorView();
        // Sizes come from the laid-out decor view; a zero width or height would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes this draw real pixels.
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist under the working directory, or FileOutputStream
        // throws; the stream closes on both success and failure.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen drawn into target/home.png");
    }
}
