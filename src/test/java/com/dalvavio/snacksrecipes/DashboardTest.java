/*
 * Robolectric tests of the recipe dashboard, each building Dashboard through its full lifecycle
 * with start(). They check the grid against recipes.json read straight from assets, the detail and
 * exit screens it opens, first-launch preferences, the collapsing title, the banner, the cover and
 * grid spacing. The static helpers are reused elsewhere: DetailedrecipesTest calls
 * assertBannerAskedFor and MainActivityTest calls recipes. Card lookups go through RecyclerView
 * children, so they see only cards that were laid out.
 */
package com.dalvavio.snacksrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    static final String TITLE = "Kerala Snacks Recipes";

    static Dashboard start() {
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /**
     * Reads the whole asset as UTF-8 and returns the "Sheet1" array; a missing asset or key throws
     * and fails the test.
     */
    static JSONArray recipes(Context context) throws Exception {
        return new JSONObject(new String(context.getAssets().open("recipes.json").readAllBytes(),
                "UTF-8")).getJSONArray("Sheet1");
    }

    static TextView cardTitle(RecyclerView grid, int child) {
        return grid.getChildAt(child).findViewById(R.id.title);
    }

    /**
     * Linear search by exact title that returns the first match, or null when no entry has that
     * title; the caller then fails with a NullPointerException.
     */
    static JSONObject titled(JSONArray json, String title) throws Exception {
        for (int k = 0; k < json.length(); k++) {
            if (json.getJSONObject(k).getString("title").equals(title)) {
                return json.getJSONObject(k);
            }
        }
        return null;
    }

    @Test
    public void showsEveryRecipeShuffledInTwoColumns() throws Exception {
        Dashboard dashboard = start();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        JSONArray json = recipes(dashboard);
        List<String> expected = new ArrayList<>();
        // The list is built from the last entry to the first and shuffled with the dashboard's own
        // seed. The expected order therefore matches only if the dashboard adds recipes in reverse
        // and shuffles them with new Random(seed) in the same way.
        for (int k = json.length() - 1; k >= 0; k--) {
            expected.add(json.getJSONObject(k).getString("title"));
        }
        Collections.shuffle(expected, new Random(dashboard.seed));
        List<String> shown = new ArrayList<>();
        for (int c = 0; c < grid.getChildCount(); c++) {
            shown.add(cardTitle(grid, c).getText().toString());
            JSONObject recipe = titled(json, shown.get(c));
            TextView directions = grid.getChildAt(c).findViewById(R.id.directiontv);
            TextView ingredients = grid.getChildAt(c).findViewById(R.id.incredientstv);
            assertEquals(recipe.getString("direction"), directions.getText().toString());
            assertEquals(recipe.getString("ingredients"), ingredients.getText().toString());
        }
        // This holds only when every recipe has a laid-out child view, since shown is read from
        // the grid's children.
        assertEquals(expected, shown);
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.progressBar).getVisibility());
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.thumbnail);
        // getCreatedFromResId is the Robolectric shadow's record of the resource that built the
        // drawable; here the thumbnail holds R.drawable.bg.
        assertEquals(R.drawable.bg, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingACardImageOpensItsRecipe() throws Exception {
        Dashboard dashboard = start();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        String title = cardTitle(grid, 1).getText().toString();
        // Card index 1 is used; clicking its thumbnail must start Detailedrecipes for a result,
        // with scene-transition options.
        grid.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(Detailedrecipes.class.getName(), intent.getComponent().getClassName());
        // The options bundle keeps the shared-element transition under this framework key, and its
        // type is not public API, so getSharedElementNames is called reflectively.
        Object transition = started.options.get("android:activity.sceneTransitionInfo");
        Detailedrecipes detail = Robolectric.buildActivity(Detailedrecipes.class, intent).setup().get();
        assertEquals(Arrays.asList(detail.findViewById(R.id.recipeimg).getTransitionName(),
                        detail.findViewById(R.id.recipename).getTransitionName()),
                transition.getClass().getMethod("getSharedElementNames").invoke(transition));
        JSONArray json = recipes(dashboard);
        JSONObject recipe = titled(json, title);
        // The extra keys differ from the JSON keys: imgUrl arrives as "imgurl", direction as
        // "directions" and ingredients as "incredients".
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(recipe.getString("imgUrl"), intent.getStringExtra("imgurl"));
        assertEquals(recipe.getString("direction"), intent.getStringExtra("directions"));
        assertEquals(recipe.getString("description"), intent.getStringExtra("description"));
        assertEquals(recipe.getString("ingredients"), intent.getStringExtra("incredients"));
    }

    @Test
    public void firstLaunchIsRecordedOnce() {
        SharedPreferences ads = RuntimeEnvironment.getApplication()
                .getSharedPreferences("adsetting", Context.MODE_PRIVATE);
        Dashboard dashboard = start();
        assertFalse(new FirstLaunchPrefs(dashboard).isFirstTimeLaunch());
        assertEquals("true", ads.getString("ManualLoggedIn", null));
        assertEquals("zero", ads.getString("adon", null));
        // Clearing only "adsetting" leaves FirstLaunchPrefs marked as launched, so the second
        // start writes nothing; the empty map shows the ad settings are written only on the first
        // launch.
        ads.edit().clear().commit();
        start();
        assertTrue(ads.getAll().isEmpty());
    }

    @Test
    public void collapsingToolbarTitleFollowsTheAppBar() {
        Dashboard dashboard = start();
        CollapsingToolbarLayout toolbar = dashboard.findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBar = dashboard.findViewById(R.id.appbar);
        assertEquals(TITLE, toolbar.getTitle());
        appBar.setExpanded(false, false);
        // Each 100 ms idle lets the app bar's offset change reach its listener before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        appBar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After a collapse, expanding sets the title to a single space, and collapsing again
        // restores TITLE; the first TITLE is already there before any offset change.
        assertEquals(" ", toolbar.getTitle());
        appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(TITLE, toolbar.getTitle());
    }

    /** The banner in the screen's adView container: the unit id from strings, the screen width in dp, loading. */
    static void assertBannerAskedFor(Activity activity) {
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0);
        assertEquals(activity.getString(R.string.admobbannerid), banner.getAdUnitId());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The expected width is the screen width in dp, truncated; for example, 1080 px at density
        // 2.625 gives 411.43, so 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
        assertTrue(banner.isLoading());
    }

    @Test
    public void bannerAskedForWithTheScreenWidth() {
        assertBannerAskedFor(start());
    }

    @Test
    public void coverLoadsAndHiddenPromoOpensTheChannel() {
        Dashboard dashboard = start();
        View cover = dashboard.findViewById(R.id.backdrop);
        // Glide stores its view target under this tag, so a non-null tag shows a Glide request was
        // bound to the cover.
        assertNotNull(cover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        View promo = dashboard.findViewById(R.id.promo);
        assertEquals(View.GONE, promo.getVisibility());
        promo.performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"), intent.getData());
    }

    @Test
    public void gridSpacing() {
        Dashboard dashboard = start();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // Rows are positions 0 to 2, and columns are left, top, right, bottom, for spanCount 2 and
        // 3 px spacing. The 3 px do not split evenly over two columns, so integer division yields
        // 1 px and 2 px shares; for example, column 1 without edge has left 1. With edge, only
        // positions 0 and 1 get a top offset; without edge, only position 2 does.
        int[][] withEdge = {{3, 3, 1, 3}, {2, 3, 3, 3}, {3, 0, 1, 3}};
        int[][] withoutEdge = {{0, 0, 2, 0}, {1, 0, 0, 0}, {0, 3, 2, 0}};
        for (int p = 0; p < 3; p++) {
            Rect edge = new Rect();
            Rect inner = new Rect();
            // ItemOffsetDecoration is an inner class, so it is built on the dashboard instance,
            // and the state argument is passed as null.
            dashboard.new ItemOffsetDecoration(2, 3, true).getItemOffsets(edge, grid.getChildAt(p), grid, null);
            dashboard.new ItemOffsetDecoration(2, 3, false).getItemOffsets(inner, grid.getChildAt(p), grid, null);
            assertEquals(new Rect(withEdge[p][0], withEdge[p][1], withEdge[p][2], withEdge[p][3]), edge);
            assertEquals(new Rect(withoutEdge[p][0], withoutEdge[p][1], withoutEdge[p][2], withoutEdge[p][3]), inner);
        }
    }

    @Test
    public void backOpensExitSheet() {
        Dashboard dashboard = start();
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Exit.class.getName(), intent.getComponent().getClassName());
        Exit exit = Robolectric.buildActivity(Exit.class, intent).setup().get();
        // show() commits the fragment asynchronously, so the main looper is idled before the sheet
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RateExitSheet sheet = (RateExitSheet) exit.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet.getDialog().isShowing());
        sheet.getView().findViewById(R.id.review).performClick();
        Intent review = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvavio.snacksrecipes",
                review.getDataString());
        sheet.getView().findViewById(R.id.exit).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    @Config(application = RecipesLackingAKey.class)
    public void anEntryLackingAKeyAddsNoRecipe() {
        // This static field is read by RecipesLackingAKey.getAssets, so it must be set before
        // start().
        RecipesLackingAKey.dropped = "description";
        Dashboard dashboard = start();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // Only the last entry lacks "description", yet the grid gets no items at all and the
        // progress bar is left visible.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.progressBar).getVisibility());
    }
}
