/*
 * Runs the app under Robolectric from SplashActivity to MainActivity, waits until the banner pages
 * and list rows have their images, then prints the visible texts and writes a screenshot. The
 * qualifiers give a screen of 400×760 dp at xhdpi (2×), so the PNG is 800×1520 pixels.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MainActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -Pstart test): the server stand-in, then the app from its
 * launcher SplashActivity to the home page; prints the texts on screen and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w400dp-h760dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void startApp() throws Exception {
        // Grants these two permissions up front, so permission checks in the app report them as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        System.out.println("server stand-in listening on " + server.baseUrl());
        SplashActivity splash = start(SplashActivity.class, null);
        // Lets 2000 ms of work run on the splash screen before the activity it opened is taken
        // with next().
        idle(2000);
        final MainActivity main = next(splash, MainActivity.class);
        final View root = main.getWindow().getDecorView();
        // The banner's first child is taken as its ViewPager, so this cast depends on the banner
        // widget adding its pager as child 0.
        final ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        final RecyclerView list = root.findViewById(R.id.recyclerView);
        // allMatch is true on an empty list, so the two child-count checks are what stop the wait
        // from passing before anything is laid out.
        waitUntil("the banner's pictures and the rows' icons", () -> {
            List<ImageView> pictures = new ArrayList<>();
            for (int i = 0; i < banner.getChildCount(); i++) pictures.add((ImageView) banner.getChildAt(i));
            // Only rows attached to the RecyclerView are counted, so rows scrolled out of view
            // never hold the wait up.
            for (int i = 0; i < list.getChildCount(); i++) pictures.add(list.getChildAt(i).findViewById(R.id.iv_icon));
            return banner.getChildCount() > 0 && list.getChildCount() > 0
                    && pictures.stream().allMatch(p -> p.getDrawable() != null);
        });
        System.out.println("MainActivity shows:");
        printOnScreen(root);
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw()
        // render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands in target/ under the working directory the test
        // runs in.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Android ignores the quality argument for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Prints the texts of the TextViews that are on screen (not on pages scrolled out of sight). */
    private static void printOnScreen(View view) {
        // Returning here also skips the whole subtree, so texts on banner pages lying outside the
        // visible rectangle are never printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty TextViews are skipped, so placeholders with no text add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printOnScreen(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
