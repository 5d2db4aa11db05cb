package com.ss.union.game.sdk.helper.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks resources up by name in the app's R class, <packageName>.R$<type>. Styleables are only
 * there: an index is an int field, the styleable itself an int[] field.
 */
public final class ResourceUtils {

    public static int getLayoutResId(String name) {
        return getIdentifier("layout", name);
    }

    public static int getViewId(String name) {
        return getIdentifier("id", name);
    }

    /** Returns 0, as Resources.getIdentifier does, when there is no such resource. */
    public static int getIdentifier(String type, String name) {
        Object value = getField(type, name);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static int[] getIdentifierArray(String type, String name) {
        return (int[]) getField(type, name);
    }

    /** Returns null when there is no drawable of that name. */
    public static Drawable getDrawable(String name) {
        int id = getIdentifier("drawable", name);
        return id == 0 ? null : ApplicationHolder.getContext().getDrawable(id);
    }

    private static Object getField(String type, String name) {
        Context context = ApplicationHolder.getContext();
        try {
            return Class.forName(context.getPackageName() + ".R$" + type).getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
