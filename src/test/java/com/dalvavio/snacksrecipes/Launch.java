/*
 * Prints rather than asserts, so it passes whenever the launch completes without an exception.
 */
package com.dalvavio.snacksrecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, run by the README's start command (not by mvn test): Splash opens as the
 * launcher opens it, its delay passes, the activity its Intent names starts, and the recipe titles
 * that the dashboard grid shows are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // SplashTest shows that nothing starts at 1400 ms and that Dashboard has started by 1500
        // ms, so this idle covers the delay.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is taken from the intent rather than named here, so the run follows whatever
        // Splash starts.
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        RecyclerView grid = shown.findViewById(R.id.recycler_view);
        // Only laid-out children are printed, so recipes outside the test screen's first layout
        // are not listed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            System.out.println(title.getText());
        }
    }
}
