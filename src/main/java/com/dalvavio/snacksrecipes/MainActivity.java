/*
 * Shows a single recipe: the first entry of the bundled recipes.json asset, with its title,
 * ingredients, directions and image. onCreate binds the views and then calls loadRecipe, which
 * reads the asset through readRecipesJson. HtmlListTagHandler turns HTML lists into bulleted lines
 * when the text is rendered.
 */
package com.dalvavio.snacksrecipes;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

public class MainActivity extends AppCompatActivity {

    TextView titleView, ingredientsView, directionsView;
    ImageView imageView;

    public class HtmlListTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
            if (tag.equals("ul")) {
                if (!opening) output.append("\n");
            }
            if (tag.equals("li")) {
                if (opening) output.append("\n\t•");
            }
        }
    }

    private void loadRecipe() {
        try {
            JSONObject root = new JSONObject(readRecipesJson());
            // The entry keys read here are name, incredients, directions and imgurl. A missing key
            // throws JSONException and nothing is shown.
            JSONArray array = root.getJSONArray("Sheet1");
            String[] titles = new String[array.length()];
            String[] incredients = new String[array.length()];
            String[] directions = new String[array.length()];
            String[] imgs = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject recipesObject = array.getJSONObject(i);
                titles[i] = recipesObject.getString("name");
                incredients[i] = recipesObject.getString("incredients");
                directions[i] = recipesObject.getString("directions");
                imgs[i] = recipesObject.getString("imgurl");
            }
            // Only index 0 is displayed, so the array needs at least one entry; the other parsed
            // entries are not used.
            titleView.setText(Html.fromHtml(titles[0]));
            directionsView.setText(Html.fromHtml(directions[0], null, new HtmlListTagHandler()));
            ingredientsView.setText(Html.fromHtml(incredients[0], null, new HtmlListTagHandler()));
            imageView = findViewById(R.id.img);
            Glide.with(getApplicationContext()).load(imgs[0]).into(imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Reports the up action as handled without doing anything else.
        return true;
    }

    public String readRecipesJson() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("recipes.json");
            // The buffer is sized by available() and filled by a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.titleView = findViewById(R.id.title);
        this.ingredientsView = findViewById(R.id.incredients);
        this.directionsView = findViewById(R.id.directions);
        this.imageView = findViewById(R.id.img);
        // Called after all views are bound, because loadRecipe writes into them directly.
        loadRecipe();
    }
}
