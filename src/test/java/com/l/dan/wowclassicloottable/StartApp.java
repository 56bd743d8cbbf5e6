/*
 * Drives the real launch path with no assertions. A launcher intent opens the splash, and the
 * intent the splash starts opens the main screen. Each screen's decor view is drawn into a bitmap
 * and written as a PNG, and the main screen's visible text is printed by walking its view tree.
 * Native graphics mode lets the drawing produce real pixels.
 */
package com.l.dan.wowclassicloottable;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a launcher does: the splash, then the main screen it opens.
 * Prints the visible text of the main screen and saves target/splash.png and target/main.png.
 * Not a test; run it with the README's start command. The screen is a tall phone, so that every
 * card of the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2200dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void Start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, so the splash has already started the main screen
        // by the time it is saved.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        SaveScreen(splash, "target/splash.png");

        // Only the intent is taken from the splash; the main screen is built from it as a separate
        // activity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        PrintText(main.getWindow().getDecorView());
        SaveScreen(main, "target/main.png");
    }

    private static void PrintText(View view){
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees, such
        // as GONE card lines, are skipped.
        if(!view.isShown()){
            return;
        }
        // Empty text views are skipped, so only lines with content print.
        if(view instanceof TextView && ((TextView) view).getText().length() > 0){
            System.out.println(((TextView) view).getText());
        }
        if(view instanceof ViewGroup){
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++){
                PrintText(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void SaveScreen(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Relies on setup having laid out the decor; with a zero width or height createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create folders.
        try(FileOutputStream out = new FileOutputStream(path)){
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
