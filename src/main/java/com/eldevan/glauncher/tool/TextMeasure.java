/*
 * Measures the pixel width a string would take at a given text size, using a fresh default Paint.
 */
package com.eldevan.glauncher.tool;

import android.graphics.Paint;

public class TextMeasure {
	
	public static float measureTextWidth(float textZize, String text) {

		Paint paint = new Paint();
		paint.setTextSize(textZize);
		return paint.measureText(text);// 返回该字符串所占的像素宽度
	}

}
