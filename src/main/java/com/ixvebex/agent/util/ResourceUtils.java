/*
 * Thin wrappers that fetch a string, color or drawable through the context's Resources. The color
 * and drawable calls use the single-argument overloads, which take no theme.
 */
package com.ixvebex.agent.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceUtils {

  public static String getString2(Context context, int id) {
    return context.getResources()
        .getString(id);
  }

  public static int getColor2(Context context, int colorId) {
    return context.getResources()
        .getColor(colorId);
  }

  public static Drawable getDrawable2(Context context, int drawable) {
    return context.getResources()
        .getDrawable(drawable);
  }
}
