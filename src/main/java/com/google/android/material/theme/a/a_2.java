package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a_2
{
    private static final int[] a;
    private static final int[] b;
    
    static {
        a = new int[] { 16842752, R.attr.theme };
        b = new int[] { R.attr.materialThemeOverlay };
    }
    
    /**
     * Returns the first attribute's id if it is set, otherwise the second; 0 when neither is set.
     */
    private static int a(final Context context, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, a_2.a);
        final int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        final int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        if (resourceId != 0) {
            return resourceId;
        }
        return resourceId2;
    }
    
    /**
     * Unlike a, this also resolves through defStyleAttr and defStyleRes; 0 means no id was found.
     */
    private static int b(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, a_2.b, defStyleAttr, defStyleRes);
        final int overlayId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return overlayId;
    }
    
    public static Context c(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        final int overlayId = b(context, set, defStyleAttr, defStyleRes);
        // Skips wrapping when the context is already a ContextThemeWrapper whose getThemeResId() returns the same id, so
        // repeated calls do not stack identical wrappers.
        final boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyWrapped) {
            final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
            // Read from the original context and set only; applyStyle with force true lets these
            // values override ones already in the wrapper's theme.
            final int themeOverlayId = a(context, set);
            if (themeOverlayId != 0) {
                wrapper.getTheme().applyStyle(themeOverlayId, true);
            }
            return (Context)wrapper;
        }
        return context;
    }
}
