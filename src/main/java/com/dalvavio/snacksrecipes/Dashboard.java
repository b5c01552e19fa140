/*
 * Builds the home screen: a two-column grid of recipes read from the bundled recipes.json asset, a
 * collapsing toolbar with a cover image, and an adaptive banner ad. onCreate wires the views and
 * the shared recipe list to RecipeAdapter, then loads the banner and calls loadRecipes.
 * loadRecipes parses the asset into five parallel arrays, and populateRecipes turns them into
 * Recipe objects, shuffles them and notifies the adapter. On the first launch it also writes
 * preference flags. Pressing back opens the Exit screen.
 */
package com.dalvavio.snacksrecipes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends AppCompatActivity {
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RecipeAdapter adapter;
    /**
     * The same list instance is handed to RecipeAdapter in onCreate, so populateRecipes fills it
     * in place and only needs notifyDataSetChanged; replacing the list would leave the adapter on
     * the old one.
     */
    private List<Recipe> recipes;
    ProgressBar progressBar;
    FirstLaunchPrefs accessManager;
    ImageView promoImage;

    /**
     * Parallel arrays filled by loadRecipes, where index i in each holds a field of the same JSON
     * entry.
     */
    String[] titles;
    String[] descriptions;
    String[] imageUrls;
    String[] ingredients;
    String[] directions;
    /**
     * Fixed when the activity is constructed, so every shuffle within one instance uses the same
     * order.
     */
    long seed = System.nanoTime();

    AdView adView;
    private FrameLayout adContainer;

    public Dashboard() {
        RateExitSheet.newInstance("Modal Bottom Sheet");
        new Random(System.currentTimeMillis());
    }

    /**
     * Converts dp to whole pixels using the screen density, for example 1 dp at density 3.0 gives
     * 3 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()));
    }


    /**
     * Width in dp is pixels divided by density, truncated: 1080 px at density 2.75 gives 392.7, so
     * 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        // Return adaptive banner using desired ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The adapter is attached before parsing, so the grid shows the empty list until
     * populateRecipes adds items. A JSONException, such as a missing key, ends parsing before
     * populateRecipes runs, so the list stays empty and the progress bar stays visible.
     */
    private void loadRecipes() {
        try {
            recyclerView.setAdapter(adapter);
            JSONObject root = new JSONObject(readRecipesJson());
            // Expects an object whose "Sheet1" array holds entries with the string keys title,
            // imgUrl, ingredients, direction and description.
            JSONArray array = root.getJSONArray("Sheet1");
            titles = new String[array.length()];
            imageUrls = new String[array.length()];
            ingredients = new String[array.length()];
            directions = new String[array.length()];
            descriptions = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject recipesObject = array.getJSONObject(i);
                titles[i] = recipesObject.getString("title");
                imageUrls[i] = recipesObject.getString("imgUrl");
                ingredients[i] = recipesObject.getString("ingredients");
                directions[i] = recipesObject.getString("direction");
               descriptions[i] = recipesObject.getString("description");
            }
            populateRecipes(titles, descriptions, imageUrls, ingredients, directions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // Spacing between the cells of the recipe grid.
    public class ItemOffsetDecoration
            extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public ItemOffsetDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Cells are numbered in adapter order, so with spanCount 2 position 5 falls in column
            // 1 and in the third row.
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // Integer arithmetic: with spanCount 2 and spacing 3, column 0 gets left 3 and
                // right 1, and column 1 gets left 2 and right 3. Only the first row gets a top
                // offset; every cell gets a bottom one.
                outRect.left = this.spacing - column * this.spacing / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
            } else {
                // Without edges, spanCount 2 and spacing 3 give column 0 left 0 and right 2, and
                // column 1 left 1 and right 0. Only rows after the first get a top offset.
                outRect.left = column * this.spacing / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }
        }
    }

    /**
     * The title is set before the listener exists, so the expanded bar starts with it; the
     * listener only swaps it once the bar first collapses fully.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("Kerala Snacks Recipes");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);


        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once, on the first offset callback, when layout has
                // run, and is then kept.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is negative while collapsing, so with a range of 200 an offset of
                // -200 sums to 0, the fully collapsed state. Any other offset after that clears
                // the title to a single space.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle("Kerala Snacks Recipes");
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupCollapsingToolbar();
        promoImage = findViewById(R.id.promo);
        promoImage.setVisibility(View.GONE);

        // The completion callback is empty, and banner loading further down does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });


        progressBar = findViewById(R.id.progressBar);
        //For graidview 2 columns
        recyclerView = findViewById(R.id.recycler_view);
        recipes = new ArrayList<>();
        adapter = new RecipeAdapter(this, recipes);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Two columns with 1 dp of spacing, edges included, matching the span count of the
        // GridLayoutManager above.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(2, dpToPx(1), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        accessManager = new FirstLaunchPrefs(Dashboard.this);
        // markLoggedIn clears the first-launch flag, so this branch runs only on the first start
        // that finds it set.
        if (accessManager.isFirstTimeLaunch()) {
            markLoggedIn();
        }
        adContainer = findViewById(R.id.adView);
        adView = new AdView(this); // Initiate a generic ad view (instead of a specific banner size)
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        // The generic AdView gets its size later, in loadBannerAd, from getAdSize.
        adContainer.addView(adView);//Need to add this to the layout in order to trigger the ad request
        loadBannerAd();
        // Runs after the adapter and layout manager are attached, which populateRecipes relies on
        // when it notifies the adapter.
        loadRecipes();
        // Any exception from the cover-image load is caught and ignored, so a failure leaves the
        // backdrop as the layout defines it.
        try {
            ImageView coverImage = findViewById(R.id.backdrop);
            Glide.with(this).load("https://images.pexels.com/photos/1640773/pexels-photo-1640773.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940").into(coverImage);
        } catch (Exception e) {

        }

        promoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dashboard.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")));
            }
        });

    }
    /**
     * Expects adView to already have its ad unit id and to be attached to adContainer, as onCreate
     * arranges before calling it.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * The loop walks from the last index down to 0, and all five arrays must be at least as long
     * as titles.
     */
    private void populateRecipes(String[] titles, String[] descriptions, String[] imgs, String[] ingredients, String[] directions) {
        int i = titles.length-1;
        while (i >= 0) {
            // Arguments go in the order title, description, ingredients, directions, image, which
            // is not the order of this method's parameters.
            Recipe recipe = new Recipe(titles[i], descriptions[i], ingredients[i], directions[i], imgs[i]);
            this.recipes.add(recipe);
            i--;
        }
        // The shuffle discards the reversed insertion order. Seeding with the field gives the same
        // permutation for the same list within this instance.
        Collections.shuffle(this.recipes, new Random(this.seed));
        this.progressBar.setVisibility(View.INVISIBLE);
        this.adapter.notifyDataSetChanged();
        // Sets the pool limit for view type 0 to zero, so recycled views of that type are not kept
        // for reuse.
        this.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }
    /**
     * Returns the whole asset as text, or null when opening or reading throws IOException.
     */
    public String readRecipesJson() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("recipes.json");
            // The buffer size is taken from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Log.i("json",json);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * Writes "ManualLoggedIn" as "true" and "adon" as "zero" to the private "adsetting"
     * preferences.
     */
    private void markLoggedIn() {
        this.accessManager.setFirstTimeLaunch(false);
        SharedPreferences.Editor editor = getSharedPreferences("adsetting", MODE_PRIVATE).edit();
        editor.putString("ManualLoggedIn", "true");
        editor.putString("adon","zero");
        // commit() writes synchronously on the calling thread, so the values are stored before
        // onCreate continues.
        editor.commit();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            startActivity(new Intent(getApplicationContext(), Exit.class));
            return false;
        }
    }
}
