/*
 * Each getAssets call reparses the real asset and removes the key from the last entry. It then
 * zips the result under assets/recipes.json in a new temp file and opens that file with a fresh
 * AssetManager.
 */
package com.dalvavio.snacksrecipes;

import android.app.Application;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

/**
 * The app, with the shipped recipes.json swapped, for the tests only, for a copy whose last entry
 * lacks the key in {@link #dropped}.
 */
public class RecipesLackingAKey extends Application {
    static String dropped;

    @Override
    public AssetManager getAssets() {
        try {
            JSONObject root = new JSONObject(new String(super.getAssets().open("recipes.json").readAllBytes(), "UTF-8"));
            org.json.JSONArray sheet = root.getJSONArray("Sheet1");
            sheet.getJSONObject(sheet.length() - 1).remove(dropped);
            File apk = File.createTempFile("recipes", ".apk");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                zip.putNextEntry(new ZipEntry("assets/recipes.json"));
                zip.write(root.toString().getBytes("UTF-8"));
            }
            // The AssetManager constructor and addAssetPath are hidden from the SDK, so both are
            // reached by reflection.
            AssetManager assets = AssetManager.class.getConstructor().newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
            return assets;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
