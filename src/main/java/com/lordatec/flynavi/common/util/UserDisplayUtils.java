/*
 * Formatting helpers for user-facing text: a level badge drawable, mileage and score text with
 * emphasized numbers, a grouping letter for indexed lists, and a readable distance in metres or
 * kilometres. Values come from resources and from PinyinUtils and LetterListView.
 */
package com.lordatec.flynavi.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.view.widget.letter.LetterListView;

import java.math.BigDecimal;
import java.util.Locale;

public final class UserDisplayUtils {

    public static Drawable getUserLevelDrawable(Context context, int level) {
        // Levels are 1-based: level n reads index n - 1, and 0, negatives or values past the array
        // length give null. The array is recycled in finally even after the return value is taken.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.user_level_image);
        try {
            if (level > 0 && level <= typedArray.length()) {
                return typedArray.getDrawable(level - 1);
            } else {
                return null;
            }
        } finally {
            typedArray.recycle();
        }
    }

    public static SpannableStringBuilder buildUserInfoText(Context context, UserInfo user) {
        // A missing user or an empty value shows as "0".
        String mileage = (user == null || TextUtils.isEmpty(user.getTotalMileage())) ? "0" : user.getTotalMileage();
        String userscore = (user == null || TextUtils.isEmpty(user.getScore())) ? "0" : user.getScore();
        StringBuffer buffer = new StringBuffer();
        buffer.append(context.getString(R.string.mileage_string, mileage)).append("  ")
                .append(context.getString(R.string.score_string, userscore));
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
        // Span positions are fixed offsets into the formatted text, so they depend on the layout
        // of the mileage_string and score_string resources. The mileage value is taken to start at
        // 2, and the score value 2 + 4 characters after the mileage ends. With mileage "12" and
        // score "5", the spans cover 2 to 4 and 10 to 11.
        int start = 2;
        int end = start + mileage.length();
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.list_text_size_large)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end + 2 + 4;
        end = start + userscore.length();
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.list_text_size_large)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static String getGroupLetter(String name) {
        String pinyin = PinyinUtils.toPinyinInitials(name);
        StringBuffer groupBuffer = new StringBuffer(pinyin);
        // Blank initials become "#". Initials whose first letter is not an index letter get "#" in
        // front, and all others are returned unchanged at full length.
        if (StringUtils.isBlank(groupBuffer.toString())) {
            groupBuffer.append("#");
        } else {
            String first = groupBuffer.substring(0, 1).toUpperCase(Locale.getDefault());
            if (!LetterListView.isIndexLetter(first)) {
                groupBuffer.insert(0, "#");
            }
        }

        return groupBuffer.toString();
    }

    public static String formatDistance(Context context, int distance) {
        if (distance < 0) {
            return null;
        }
        String distanceStr = null;
        // From 1000 up, metres are shown as kilometres rounded half-up to one decimal with ".0"
        // removed, so 1250 gives "1.3" and 2000 gives "2". Below 1000, whole metres are shown, and
        // negative input returns null.
        if (distance >= 1000) {
            double distanceDouble = distance / 1000d;
            BigDecimal distanceBigDecimal = new BigDecimal(distanceDouble);
            distanceDouble = distanceBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            distanceStr = String.valueOf(distanceDouble).replace(".0", "") + context.getString(R.string.unit_km);
        } else {
            distanceStr = distance + context.getString(R.string.unit_m);
        }
        return distanceStr;
    }

}
