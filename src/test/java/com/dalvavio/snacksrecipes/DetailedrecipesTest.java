/*
 * Robolectric tests of the recipe detail screen, started from an intent that carries the same
 * extras the dashboard sends, with HTML in the list extras. They check the text, fonts and action
 * bar, the store link, the banner, the native ad placed in fl_adplaceholder, Back with and without
 * an interstitial, and the list tag handler. Ads come from the static AdLoader.serve and
 * InterstitialAd.serve, which set what the next load delivers. serveNothing resets both after
 * every test so that one test's ad never reaches the next.
 */
package com.dalvavio.snacksrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailedrecipesTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.dalvavio.snacksrecipes";

    /**
     * Returns the controller without running any lifecycle step, so a test can pause the looper or
     * stop after create.
     */
    static ActivityController<Detailedrecipes> build() {
        Intent intent = new Intent()
                .putExtra("title", "Onion Pakoda")
                .putExtra("imgurl", "https://example.com/pakoda.jpg")
                .putExtra("description", "Crisp <b>onion</b> fritters.")
                .putExtra("incredients", "<ul><li>onion</li><li>gram flour</li></ul>")
                .putExtra("directions", "<ul><li>mix</li><li>fry</li></ul>");
        return Robolectric.buildActivity(Detailedrecipes.class, intent);
    }

    static Detailedrecipes start() {
        Detailedrecipes detail = build().setup().get();
        // Idling runs tasks posted during setup, such as ad callbacks, before the test inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    static NativeAdView shownAd(Detailedrecipes detail) {
        ViewGroup placeholder = detail.findViewById(R.id.fl_adplaceholder);
        // Returns null when the placeholder has no child, meaning no ad was shown; otherwise its
        // first child is taken as the ad view.
        return placeholder.getChildCount() == 0 ? null : (NativeAdView) placeholder.getChildAt(0);
    }

    /** A served native ad that records its own destruction. */
    static class Ad extends NativeAd {
        /**
         * Set by destroy, so tests can check that the screen releases an ad it replaces or never
         * shows.
         */
        boolean destroyed;

        Ad(String headline, String body, String callToAction, Image icon, String price, Double stars,
           String store, String advertiser) {
            super(headline, body, callToAction, icon, price, stars, store, advertiser);
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    static String font(TextView view) {
        // Reads the family name that the Robolectric shadow records for the typeface, which is the
        // asset path it was created from.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @After
    public void serveNothing() {
        AdLoader.serve(null);
        InterstitialAd.serve(null);
    }

    @Test
    public void showsTheRecipe() {
        Detailedrecipes detail = start();
        assertEquals("Onion Pakoda", ((TextView) detail.findViewById(R.id.recipename)).getText().toString());
        // The description is shown as its raw string with the tags included, while the two list
        // extras are parsed into bullet spans.
        assertEquals("Crisp <b>onion</b> fritters.",
                ((TextView) detail.findViewById(R.id.description)).getText().toString());
        for (int id : new int[] {R.id.incredients, R.id.directions}) {
            TextView list = detail.findViewById(id);
            Spanned text = (Spanned) list.getText();
            assertEquals(2, text.getSpans(0, text.length(), BulletSpan.class).length);
            assertEquals("fonts/Dosis-Regular.ttf", font(list));
        }
        // The two list items come out separated by a blank line, and trim drops the leading and
        // trailing breaks.
        assertEquals("onion\n\ngram flour", ((TextView) detail.findViewById(R.id.incredients)).getText().toString().trim());
        assertEquals("fonts/JosefinSans-SemiBold.ttf", font(detail.findViewById(R.id.recipename)));
        assertEquals("fonts/Dosis-Regular.ttf", font(detail.findViewById(R.id.description)));
        ActionBar bar = detail.getSupportActionBar();
        assertEquals("Onion Pakoda", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ImageView image = detail.findViewById(R.id.recipeimg);
        assertEquals(R.drawable.bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        // With nothing served, no native ad view is added.
        assertNull(shownAd(detail));
    }

    @Test
    public void upEndsTheScreen() {
        Detailedrecipes detail = start();
        // clickMenuItem with android.R.id.home simulates the Up button in the action bar.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void writeNowOpensTheStorePage() {
        Detailedrecipes detail = start();
        detail.findViewById(R.id.writenow).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    @Test
    public void bannerAskedForWithTheScreenWidth() {
        DashboardTest.assertBannerAskedFor(start());
    }

    @Test
    public void servedNativeAdReplacesThePlaceholderAndTheOneBeforeIt() throws Exception {
        Ad first = new Ad("Tea", "Fresh tea", "Buy", new NativeAd.Image(new ColorDrawable(0xff00ff00)),
                "1.99", 4.5, "Store", "Tea Co");
        AdLoader.serve(first);
        Detailedrecipes detail = start();
        NativeAdView view = shownAd(detail);
        assertEquals("Tea", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Fresh tea", ((TextView) view.getBodyView()).getText().toString());
        assertEquals("Buy", ((Button) view.getCallToActionView()).getText().toString());
        assertEquals("Store", ((TextView) view.getStoreView()).getText().toString());
        assertEquals("Tea Co", ((TextView) view.getAdvertiserView()).getText().toString());
        // The rating, price and advertiser are filled in from the ad, yet their views are left
        // GONE, as the next loop checks.
        assertEquals(4.5f, ((RatingBar) view.getStarRatingView()).getRating(), 0f);
        assertEquals("1.99", ((TextView) view.getPriceView()).getText().toString());
        for (View v : new View[] {view.getBodyView(), view.getCallToActionView(), view.getIconView(), view.getStoreView()}) {
            assertEquals(View.VISIBLE, v.getVisibility());
        }
        for (View v : new View[] {view.getPriceView(), view.getStarRatingView(), view.getAdvertiserView()}) {
            assertEquals(View.GONE, v.getVisibility());
        }
        // This ad has only a headline, so replacement is exercised with the sparsest ad.
        Ad second = new Ad("Coffee", null, null, null, null, null, null, null);
        AdLoader.serve(second);
        // loadNativeAd is private, so reflection calls it a second time to deliver the second ad.
        Method load = Detailedrecipes.class.getDeclaredMethod("loadNativeAd");
        load.setAccessible(true);
        load.invoke(detail);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading again destroys the ad that was showing, keeps the new one alive and leaves
        // exactly one view in the placeholder.
        assertTrue(first.destroyed);
        assertFalse(second.destroyed);
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals("Coffee", ((TextView) shownAd(detail).getHeadlineView()).getText().toString());
    }

    @Test
    public void nativeAdWithoutOptionalAssetsHidesTheirViews() {
        AdLoader.serve(new Ad("Tea", null, null, null, null, null, null, null));
        NativeAdView view = shownAd(start());
        assertEquals("Tea", ((TextView) view.getHeadlineView()).getText().toString());
        for (View v : new View[] {view.getBodyView(), view.getCallToActionView(), view.getIconView(), view.getStoreView()}) {
            // A missing body, call to action, icon or store makes its view INVISIBLE, which keeps
            // its space, while price, rating and advertiser stay GONE either way.
            assertEquals(View.INVISIBLE, v.getVisibility());
        }
        for (View v : new View[] {view.getPriceView(), view.getStarRatingView(), view.getAdvertiserView()}) {
            assertEquals(View.GONE, v.getVisibility());
        }
    }

    @Test
    public void nativeAdArrivingAfterFinishIsDestroyedUnseen() {
        Ad late = new Ad("Tea", null, null, null, null, null, null, null);
        AdLoader.serve(late);
        ActivityController<Detailedrecipes> controller = build();
        // Pausing the main looper holds the ad callback in the queue, so finish() runs before the
        // ad arrives.
        shadowOf(Looper.getMainLooper()).pause();
        Detailedrecipes detail = controller.create().get();
        detail.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // An ad delivered after finish is destroyed and never placed.
        assertTrue(late.destroyed);
        assertNull(shownAd(detail));
    }

    @Test
    public void backShowsTheLoadedInterstitialThenOpensDashboard() {
        InterstitialAd interstitial = new InterstitialAd();
        InterstitialAd.serve(interstitial);
        Detailedrecipes detail = start();
        // An InterstitialAd served before start is the one the screen keeps in its interstitialAd
        // field.
        assertSame(interstitial, detail.interstitialAd);
        // Back is consumed, the interstitial reference is cleared and Dashboard is started.
        assertTrue(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(detail.interstitialAd);
        assertEquals(Dashboard.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithoutInterstitialOpensDashboard() {
        Detailedrecipes detail = start();
        assertNull(detail.interstitialAd);
        assertTrue(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Dashboard.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Other keys are not consumed and start nothing.
        assertFalse(detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void listTagHandlerBulletsItems() {
        Detailedrecipes.HtmlListTagHandler handler = start().new HtmlListTagHandler();
        SpannableStringBuilder out = new SpannableStringBuilder();
        // The tags are fed by hand with a null XMLReader, the way Html.fromHtml calls the handler
        // while parsing.
        handler.handleTag(true, "ul", out, null);
        for (String item : new String[] {"a", "b"}) {
            handler.handleTag(true, "li", out, null);
            out.append(item);
            handler.handleTag(false, "li", out, null);
        }
        handler.handleTag(false, "ul", out, null);
        handler.handleTag(true, "p", out, null);
        handler.handleTag(false, "p", out, null);
        // Each item comes out as a newline, a tab and a U+2022 bullet before its text, and the
        // whole ends with one newline.
        assertEquals("\n\t\u2022a\n\t\u2022b\n", out.toString());
    }
}
