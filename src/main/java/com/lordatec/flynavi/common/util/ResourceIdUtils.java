/*
 * Turns a string-array resource of drawable names into the matching drawable resource ids,
 * resolving each name against the app's own package.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceIdUtils {

    public static int[] getDrawableResourceIds(Context context, int resId) {
        Resources resources = context.getResources();
        String[] resources_name_array = resources.getStringArray(resId);
        int count = resources_name_array.length;
        // Stays null when the array is empty, so callers must handle null rather than an empty
        // array. A name with no matching drawable yields 0 at its position.
        int[] result = null;
        if (count > 0) {
            result = new int[count];
            String pkgName = context.getPackageName();
            for (int index = 0; index < count; index++) {
                result[index] = resources.getIdentifier(resources_name_array[index], "drawable", pkgName);
            }
        }
        return result;
    }

}
