/*
 * View and text helpers for colour, density and span styling. The span methods copy their input
 * into a new builder, so the caller's text is left untouched. They attach spans to regex matches
 * or to a prefix, and the two patterns at the bottom define what counts as a number and as a
 * Chinese run.
 */
package com.lordatec.flynavi.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ViewUtils {

	public static int getTranslucentColor(int opaqueColor) {
		// Keeps the RGB of the input and replaces its alpha with 25 out of 255.
		int alpha = 25;
		int blue = Color.blue(opaqueColor);
		int red = Color.red(opaqueColor);
		int green = Color.green(opaqueColor);
		return Color.argb(alpha, red, green, blue);
	}

	public static int dpToPx(Context context, float dp) {
		Resources r = context.getResources();
		// The cast truncates, so 1.5 dp at density 1.5 (2.25 px) gives 2.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
	}

	//删除URL自带下划线效果
	public static Spannable replaceUrlSpans(Spanned text) {

		Spannable modifiedText = null;
		if (text != null) {

			// Because this is a copy, removing and setting spans leaves the caller's text as it
			// was; null input returns null.
			modifiedText = new SpannableString(text);

			URLSpan[] spans = modifiedText.getSpans(0, modifiedText.length(), URLSpan.class);

			for (URLSpan span : spans) {

				int start = modifiedText.getSpanStart(span);
				int end = modifiedText.getSpanEnd(span);

				modifiedText.removeSpan(span);
				// Each link keeps its URL and its start and end; only the way it is drawn changes.
				modifiedText.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
			}
		}

		return modifiedText;
	}
	
	public static CharSequence applySpanToChinese(CharSequence text, TextSpan span) {
		CharSequence result = text;

		if (text != null && span != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);

			// Each run of ideographs in the pattern's range gets its own createSpan result,
			// because one span object set on several ranges would only be moved.
			Matcher matcher = chinesePattern.matcher(text);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();

				builder.setSpan(span.createSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			result = builder;
		}

		return result;
	}

	public static CharSequence applySpansToNumbers(CharSequence text, TextSpan[] spans) {
		CharSequence result = text;

		if (text != null && spans != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);

			// Matches digits with an optional dot and up to three decimals: "3.14159" yields
			// "3.141" and "59", and "12." includes the dot. Every span in the array is applied to
			// each match.
			Matcher matcher = numberPattern.matcher(text);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();

				for (TextSpan span : spans) {
					builder.setSpan(span.createSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			result = builder;
		}

		return result;
	}

	/**
	 * Same matching as applySpanToChinese, but every span in the array is applied to each Chinese
	 * run.
	 */
	public static CharSequence applySpansToChinese(CharSequence text, TextSpan[] spans) {
		CharSequence result = text;

		if (text != null && spans != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);

			Matcher matcher = chinesePattern.matcher(text);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();

				for (TextSpan span : spans) {
					builder.setSpan(span.createSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			result = builder;
		}

		return result;
	}

	public static CharSequence applySpansToPrefix(CharSequence text, TextSpan[] spans, int prefixLength) {
		CharSequence result = text;

		if (text != null && spans != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);

			for (TextSpan span : spans) {
				// prefixLength must lie within the text, or setSpan throws.
				builder.setSpan(span.createSpan(), 0, prefixLength, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			result = builder;
		}

		return result;
	}

	@SuppressLint("NewApi")
	public static void enableOverScroll(ListView list) {
		// On API 9 and above this sets over-scroll to never; below 9 the list is left unchanged.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 9) {
			list.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}
	}

	public static void triggerClickSpans(TextView textView) {
		CharSequence text = textView.getText();
		if (text != null && text instanceof Spannable) {
			Spannable spannable = (Spannable) text;
			// Only the first clickable span returned is invoked; text that is not Spannable or has
			// no such span does nothing.
			ClickableSpan[] spans = spannable.getSpans(0, spannable.length(), ClickableSpan.class);
			if (spans != null && spans.length > 0) {
				ClickableSpan clickSpan = spans[0];
				clickSpan.onClick(textView);
			}
		}
	}
	
	/**
	 * Declared last but initialised during class loading, before any method above can use them.
	 */
	private static Pattern numberPattern = Pattern.compile("[0-9]+\\.{0,1}[0-9]{0,3}");
	private static Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]{1,}");

}
