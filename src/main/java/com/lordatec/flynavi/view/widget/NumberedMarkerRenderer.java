package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 在POI标记图标上画序号(从1开始)
 */
public class NumberedMarkerRenderer {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberedMarkerRenderer(Context context) {
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * @param base 底图, 不会被修改
	 * @param index 序号下标, 显示为 index+1
	 * @param textSize 文字大小(px)
	 * @return 画好序号的新图
	 */
	public final Bitmap drawNumberBadge(Bitmap base, int index, int textSize) {
		Bitmap bitmap = base.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		paint.setTextSize(textSize);
		// 标记的圆头在图片上部, 序号画在上部 2/5 处
		float y = bitmap.getHeight() * 0.4f - (paint.ascent() + paint.descent()) / 2;
		canvas.drawText(String.valueOf(index + 1), bitmap.getWidth() / 2f, y, paint);
		return bitmap;
	}
}
