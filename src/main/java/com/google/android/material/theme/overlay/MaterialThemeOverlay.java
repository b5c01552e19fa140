/*
 * Wraps a context in the theme named by materialThemeOverlay, which is resolved from the view's
 * attributes and its default styles, and then layers any android:theme or app theme from the same
 * attributes on top of it. wrap is the only entry point. It first looks up the overlay id and
 * returns the given context untouched when there is none or when the context already wraps that
 * id. Only after that does it read the theme attributes, from the original attribute set. Both
 * lookups recycle their TypedArray before returning, so nothing is held between calls.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay
{
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS;
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR;
    
    static {
        // Order matters: index 0 is android:theme and index 1 is the app theme, and
        // obtainAndroidThemeOverlayId prefers index 0 when both are set.
        ANDROID_THEME_OVERLAY_ATTRS = new int[] { android.R.attr.theme, R.attr.theme };
        MATERIAL_THEME_OVERLAY_ATTR = new int[] { R.attr.materialThemeOverlay };
    }
    
    /**
     * Returns the first attribute's id if it is set, otherwise the second; 0 when neither is set.
     */
    private static int obtainAndroidThemeOverlayId(final Context context, final AttributeSet set) {
        final TypedArray attributes = context.obtainStyledAttributes(set, ANDROID_THEME_OVERLAY_ATTRS);
        final int androidThemeId = attributes.getResourceId(0, 0);
        final int appThemeId = attributes.getResourceId(1, 0);
        // Both ids are copied out before recycle, since a recycled TypedArray must not be read
        // again.
        attributes.recycle();
        if (androidThemeId != 0) {
            return androidThemeId;
        }
        return appThemeId;
    }
    
    /**
     * Unlike obtainAndroidThemeOverlayId, this also resolves through defStyleAttr and defStyleRes; 0 means no id was found.
     */
    private static int obtainMaterialThemeOverlayId(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        final TypedArray attributes = context.obtainStyledAttributes(set, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        final int overlayId = attributes.getResourceId(0, 0);
        attributes.recycle();
        return overlayId;
    }
    
    public static Context wrap(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        final int overlayId = obtainMaterialThemeOverlayId(context, set, defStyleAttr, defStyleRes);
        // Skips wrapping when the context is already a ContextThemeWrapper whose getThemeResId() returns the same id, so
        // repeated calls do not stack identical wrappers.
        final boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyWrapped) {
            final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
            // Read from the original context and set only; applyStyle with force true lets these
            // values override ones already in the wrapper's theme.
            final int themeOverlayId = obtainAndroidThemeOverlayId(context, set);
            if (themeOverlayId != 0) {
                wrapper.getTheme().applyStyle(themeOverlayId, true);
            }
            return wrapper;
        }
        return context;
    }
}
