/*
 * Checks MaterialThemeOverlay.wrap with attribute sets built by Robolectric: whether a wrapper is
 * made, which overlay id it carries and whether a named theme is layered on top. Light versus dark
 * is read back through isLightTheme, which ThemeOverlay.AppCompat.Dark turns off and
 * ThemeOverlay.AppCompat.Light turns on.
 */
package com.google.android.material.theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dalvavio.snacksrecipes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialThemeOverlayTest {
    static final String DARK = "@style/ThemeOverlay.AppCompat.Dark";
    static final String LIGHT = "@style/ThemeOverlay.AppCompat.Light";

    static boolean light(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // resolveAttribute stores a true boolean attribute as nonzero data.
        return value.data != 0;
    }

    @Test
    public void wrapsInTheOverlayWithTheNamedThemeOnTop() {
        Context app = RuntimeEnvironment.getApplication();
        AttributeSet overlayOnly = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK).build();
        Context dark = MaterialThemeOverlay.wrap(app, overlayOnly, 0, 0);
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) dark).getThemeResId());
        // The overlay alone makes the wrapped theme dark.
        assertEquals(false, light(dark));
        AttributeSet androidTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK)
                .addAttribute(android.R.attr.theme, LIGHT).build();
        Context wrapped = MaterialThemeOverlay.wrap(app, androidTheme, 0, 0);
        // The wrapper's id stays the Dark overlay, yet android:theme LIGHT, applied on top with
        // force, makes the theme light.
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertEquals(true, light(wrapped));
        AttributeSet appTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK)
                .addAttribute(R.attr.theme, LIGHT).build();
        // The app theme attribute works the same way when android:theme is absent.
        assertEquals(true, light(MaterialThemeOverlay.wrap(app, appTheme, 0, 0)));
    }

    @Test
    public void withoutAnOverlayReturnsTheContext() {
        Context app = RuntimeEnvironment.getApplication();
        AttributeSet themeOnly = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, LIGHT).build();
        // Without materialThemeOverlay no wrapper is made, even when android:theme is set.
        assertSame(app, MaterialThemeOverlay.wrap(app, themeOnly, 0, 0));
    }

    @Test
    public void aWrapperOfTheSameOverlayIsReturnedAsItIs() {
        Context dark = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ThemeOverlay_AppCompat_Dark);
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK)
                .addAttribute(android.R.attr.theme, LIGHT).build();
        // The same context comes back, so the LIGHT android:theme in the set is not applied to it
        // either.
        assertSame(dark, MaterialThemeOverlay.wrap(dark, overlay, 0, 0));
    }
}
