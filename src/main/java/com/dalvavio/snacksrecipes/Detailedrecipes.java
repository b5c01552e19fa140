package com.dalvavio.snacksrecipes;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.xml.sax.XMLReader;

public class Detailedrecipes extends AppCompatActivity {
    ImageView recipeImage;
    TextView titleView, descriptionView, directionsView, ingredientsView;
    Button writeNowButton;
    String title;
    String directions;
    String ingredients;
    String imageUrl;
    String descriptionText;

    //Views
    AdView bannerAdView;
    private FrameLayout adContainer;

    /**
     * The callback, options and listener must be set on the builder before build() makes the loader
     * and the request starts.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admobnativeid));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                boolean isDestroyed;
                // isDestroyed is available only from API 17; below that, the activity is treated
                // as alive.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = Detailedrecipes.this.isDestroyed();
                }else {isDestroyed = false ;}
                // If this callback occurs after the activity is destroyed, or the ad has
                // been replaced, then be sure to destroy the new ad (to avoid a memory leak)
                // and do not update the UI with the new ad.

                if (isDestroyed
                        || Detailedrecipes.this.isFinishing()
                        || Detailedrecipes.this.isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                // If an ad is already loaded, destroy it before assigning the new ad.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                // Assign the new ad.
                nativeAd = unifiedNativeAd;
                // Find the ad placeholder in the layout.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent, so the root's layout attributes are ignored and the
                // FrameLayout's default params apply.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Replace the placeholder's content with the ad.
                frameLayout.removeAllViews();

                frameLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        // Load failures are ignored, and the placeholder keeps whatever it held before.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
            }
        };
        builder.withAdListener(adListener);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // 1080 px at density 2.625 gives a 411 dp ad width.
        int adWidth = (int) (widthPixels / density);

        // Return adaptive banner using desired ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        bannerAdView.setAdSize(adSize);
        // Start loading the ad in the background.
        bannerAdView.loadAd(adRequest);
    }
    /**
     * Every asset view must be registered on adView before setNativeAd is called below.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // If media view setup throws NotFoundException, the remaining assets are still filled in.
        try {
            adView.setMediaView(mediaView);
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The headline is guaranteed to be in every native ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the missing asset's space, so the layout does not shift between ads.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The price view ends GONE in both branches. The star rating and advertiser views are also
        // always GONE, though their values are still set when present.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

    }
    /**
     * Matches lowercase tag names exactly. Each opening li appends a newline, a tab and a bullet;
     * each closing ul appends a newline. A list of items a and b renders as "\n\t•a\n\t•b\n".
     */
    public class HtmlListTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(final boolean opening, final String tag, Editable output,
                              final XMLReader xmlReader) {
            if (tag.equals("ul")) {
                if (!opening) output.append("\n");
            }
            if (tag.equals("li")) {
                if (opening) output.append("\n\t•");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
            return true;
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added; calling this after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detaledrecipes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.recipeImage = findViewById(R.id.recipeimg);
        this.titleView = findViewById(R.id.recipename);
        this.descriptionView = findViewById(R.id.description);
        this.ingredientsView = findViewById(R.id.incredients);
        TextView ingredientslable = findViewById(R.id.incredientslabel);
        this.directionsView = findViewById(R.id.directions);
        TextView directionslabel = findViewById(R.id.directionslabel);
        this.writeNowButton = findViewById(R.id.writenow);

        Button btn_refresh = findViewById(R.id.btn_refresh);
        CheckBox cb_start_muted = findViewById(R.id.cb_start_muted);
        TextView tv_video_status = findViewById(R.id.tv_video_status);



        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/JosefinSans-SemiBold.ttf");
        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/Dosis-Regular.ttf");

        //Loading Ads

        adContainer = findViewById(R.id.adView);
        bannerAdView = new AdView(this); // Initiate a generic ad view (instead of a specific banner size)
        bannerAdView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(bannerAdView);//Need to add this to the layout in order to trigger the ad request
        loadBannerAd();
        loadNativeAd() ;
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // On failure the field stays null, so Back goes straight to Dashboard. On success,
            // dismissing the ad starts Dashboard, and the field is cleared when the ad is shown,
            // so it appears at most once.
            InterstitialAd.load(this, getResources().getString(R.string.admobinterstitialid), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    Detailedrecipes.this.interstitialAd = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Code to be executed when the interstitial ad is dismissed.
                            Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            Detailedrecipes.this.interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }
            });
        } catch (NullPointerException e) {
            // Only NullPointerException is caught here; other exceptions from the load call
            // propagate.
            e.printStackTrace();
        }

        // Extra keys must match the sender's, including the "incredients" spelling. Ingredients
        // and directions are parsed as HTML with list handling; title and description are shown as
        // plain text.
        Intent intent = getIntent();
        this.imageUrl = intent.getStringExtra("imgurl");
        this.title = intent.getStringExtra("title");
        this.ingredients = intent.getStringExtra("incredients");
        this.descriptionText = intent.getStringExtra("description");
        this.directions = intent.getStringExtra("directions");
        getSupportActionBar().setTitle(this.title);
        this.titleView.setText(this.title);
        this.descriptionView.setText(this.descriptionText);
        this.ingredientsView.setText(Html.fromHtml(this.ingredients, null, new HtmlListTagHandler()));
        this.directionsView.setText(Html.fromHtml(this.directions, null, new HtmlListTagHandler()));
        this.titleView.setTypeface(bold);
        this.descriptionView.setTypeface(regular);
        this.ingredientsView.setTypeface(regular);
        this.directionsView.setTypeface(regular);
        RequestBuilder<Drawable> glideRequest = Glide.with(getApplicationContext()).load(this.imageUrl);
        glideRequest.thumbnail(0.5f);
        glideRequest.centerCrop();
        glideRequest.placeholder(R.drawable.bg);
        glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        glideRequest.into(this.recipeImage);
        this.writeNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Detailedrecipes.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.snacksrecipes")));
            }
        });
    }

    /**
     * Null until an interstitial loads, and null again once it is shown; onKeyDown relies on this
     * to choose between the ad and Dashboard.
     */
    InterstitialAd interstitialAd;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key down is consumed: the interstitial is shown if loaded, otherwise Dashboard
        // starts directly. This activity is not finished here.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if(interstitialAd != null){
                interstitialAd.show(Detailedrecipes.this);
            }
            else {
                startActivity(new Intent(getApplicationContext(), Dashboard.class));
            }
            return true;

        }
        // All other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The stored native ad is destroyed with the screen, so it does not leak.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * A previous ad is destroyed before this field is replaced, and an ad arriving after
     * destruction is destroyed without being stored.
     */
    private NativeAd nativeAd;
}
