/*
 * Runs the app the way a user would open it and records what each main tab shows, asserting
 * nothing about the content. Control passes from the splash ADActivity, whose next started intent
 * is captured and replayed into MainActivity, to the ViewPager2, whose tabs are switched one by
 * one. After each switch the decor view is measured and laid out at a fixed 1080 by 2200 size. Its
 * visible texts are then gathered by the recursive collect walk, and the view is drawn into a PNG.
 */
package com.FenroTix.io.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.FenroTix.io.ADActivity;
import com.FenroTix.io.AppTestSupport;
import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The start command (README): the host's part only. It starts the backend stand-in and the local
 * chain node, points the app's API line and chain-node setting at them, runs the app from its manifest (Application, launcher, MainActivity), and
 * for each of the four tabs prints its visible texts and writes target/start/tab-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * These labels serve only the printout; their order must match the pager's tab order, and
     * their count sets how many tabs are visited.
     */
    private static final String[] TABS = {"Quant", "Free", "Chat", "Wallet"};

    @Test
    public void start() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        System.out.println("backend stand-in at " + backend.baseUrl());
        // Called only to start the local chain node; the returned value is unused.
        AppTestSupport.chain();

        ActivityController<ADActivity> splash = Robolectric.buildActivity(ADActivity.class).setup();
        System.out.println("launcher: " + visibleTexts(splash.get().getWindow().getDecorView()));
        // A one-element array lets the lambda below store the captured intent, since a lambda may
        // only read effectively final locals.
        Intent[] next = new Intent[1];
        // The splash moves on by itself, so this polls for up to 20000 ms until it has started an
        // activity; that intent is reused so MainActivity receives the same extras.
        AppTestSupport.runUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null, 20000);
        if (next[0] == null) {
            throw new AssertionError("the launcher did not open MainActivity");
        }
        // Robolectric records started activities without launching them, so MainActivity is built
        // here from the captured intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        View root = main.get().getWindow().getDecorView();
        ViewPager2 pager = main.get().findViewById(R.id.vp_main);
        File dir = new File("target/start");
        dir.mkdirs();
        for (int i = 0; i < TABS.length; i++) {
            pager.setCurrentItem(i, false);
            // The condition is never true, so the call lasts its full 3000 ms budget, giving the
            // newly shown tab time to load.
            AppTestSupport.runUntil(() -> false, 3000);
            // The exact size is forced so that the layout matches the 1080 by 2200 bitmap drawn
            // below.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2200);
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The
            // holder at position i gives just this tab's view; when that holder is missing, the
            // whole window is read instead.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(i);
            System.out.println("tab " + i + " (" + TABS[i] + "): " + visibleTexts(page == null ? root : page.itemView));
            Bitmap bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, "tab-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + png.getAbsolutePath());
        }
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with everything under it, so only texts a
        // user could see are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and line breaks flattened, so each text prints on one line.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
