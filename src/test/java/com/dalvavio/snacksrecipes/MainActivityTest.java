/*
 * Checks that MainActivity shows the first recipes.json entry, read through its "name",
 * "incredients" and "directions" keys, and that an entry lacking a key leaves every view empty.
 */
package com.dalvavio.snacksrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BulletSpan;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFirstRecipe() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject first = DashboardTest.recipes(main).getJSONObject(0);
        assertEquals(first.getString("name"), text(main, R.id.title));
        for (int id : new int[] {R.id.incredients, R.id.directions}) {
            Spanned list = (Spanned) ((TextView) main.findViewById(id)).getText();
            // Each "<li>" must yield one bullet: splitting "<ul><li>a</li><li>b</li></ul>" on
            // "<li>" gives three pieces, hence two items.
            assertEquals(first.getString(id == R.id.incredients ? "incredients" : "directions").split("<li>").length - 1,
                    list.getSpans(0, list.length(), BulletSpan.class).length);
        }
        // Splitting on opening or closing li tags makes piece 1 the first item's text, for example
        // "a" in the list above.
        assertTrue(text(main, R.id.incredients).contains(first.getString("incredients").split("</?li>")[1]));
        assertNotNull(main.findViewById(R.id.img).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // Up is reported as handled yet does not finish the activity.
        assertTrue(main.onSupportNavigateUp());
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(application = RecipesLackingAKey.class)
    public void anEntryLackingAKeyLeavesTheViewsEmpty() {
        RecipesLackingAKey.dropped = "imgurl";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.title, R.id.incredients, R.id.directions}) {
            // Only the last entry lacks "imgurl", yet the first entry's views stay empty and no
            // Glide request is bound to the image.
            assertEquals("", text(main, id));
        }
        assertNull(main.findViewById(R.id.img).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
