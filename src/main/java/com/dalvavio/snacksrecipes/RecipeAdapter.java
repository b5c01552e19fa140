/*
 * Binds a list of Recipe objects to recipe_card rows in a RecyclerView. onCreateViewHolder
 * inflates a card, and RecipeViewHolder caches its views. onBindViewHolder then fills those views
 * for a position and loads the image with Glide. Tapping the thumbnail opens Detailedrecipes with
 * the recipe's fields as intent extras, using a shared-element transition on the thumbnail and
 * title where supported. The list is kept by reference, and getItemCount reads its current size.
 */
package com.dalvavio.snacksrecipes;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipeViewHolder> {

    /**
     * Looks up the card's views once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, directionsText, ingredientsText;
        public ImageView thumbnail;


        public RecipeViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            directionsText = view.findViewById(R.id.directiontv);

            thumbnail = view.findViewById(R.id.thumbnail);
            ingredientsText = view.findViewById(R.id.incredientstv);
        }
    }


    private Context context;
    /**
     * Kept as the caller's own list rather than a copy, so the caller's later changes appear here
     * once the adapter is notified.
     */
    private List<Recipe> recipes;

    public RecipeAdapter(Context context, List<Recipe> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recipe_card, parent, false);

        return new RecipeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecipeViewHolder holder, final int position) {
        // Builds the typeface from the asset on every bind, and only the title uses it.
        Typeface dosisfont = Typeface.createFromAsset(context.getAssets(), "fonts/Dosis-Regular.ttf");
        holder.titleText.setText(recipes.get(position).getTitle());
        holder.directionsText.setText(recipes.get(position).getDirections());
        holder.ingredientsText.setText(recipes.get(position).getIngredients());
        holder.titleText.setTypeface(dosisfont);


        RequestBuilder<Drawable> glideRequest = Glide
                .with(context)
                .load(recipes.get(position).getImgUrl());
        glideRequest.thumbnail(0.5f);
        glideRequest.centerCrop();
        glideRequest.placeholder(R.drawable.bg);
        glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        // into() starts the load into the thumbnail view, and Glide cancels any earlier request on
        // a recycled view.
        glideRequest.into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the row must be rebound if the list
                // shifts.
                // Scene transitions need API 21. Older devices start the detail screen without
                // animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // Each Pair gives a view its shared-element name. The detail screen must use
                    // the same names, "recipeimg" and "recipetitle", for the animation to match.
                    Pair p1 = new Pair<>((View) holder.thumbnail, "recipeimg");
                    Pair p2 = new Pair<>((View) holder.titleText, "recipetitle");
                    // The cast requires the adapter's context to be an Activity. Any other Context
                    // type throws ClassCastException here when the thumbnail is clicked.
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation((Activity) context, p1, p2);

                    Intent intent = new Intent(context, Detailedrecipes.class);
                    // These extra keys, including the "incredients" spelling, must match the keys
                    // the receiving activity reads.
                    intent.putExtra("title", recipes.get(position).getTitle());
                    intent.putExtra("imgurl", recipes.get(position).getImgUrl());
                    intent.putExtra("directions", recipes.get(position).getDirections());
                    intent.putExtra("description", recipes.get(position).getDescription());
                    intent.putExtra("incredients", recipes.get(position).getIngredients());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent, options.toBundle());
                } else {

                    Intent intent = new Intent(context, Detailedrecipes.class);
                    intent.putExtra("title", recipes.get(position).getTitle());
                    intent.putExtra("imgurl", recipes.get(position).getImgUrl());
                    intent.putExtra("directions", recipes.get(position).getDirections());
                    intent.putExtra("incredients", recipes.get(position).getIngredients());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the list's current size, so the list must not be null.
        return recipes.size();
    }
}
