/*
 * Bitmap helpers that flatten a resource image onto white, mask a bitmap to rounded corners, and
 * decode a file scaled to a target height. Each returns a new bitmap and recycles any intermediate
 * bitmap it decoded itself.
 */
package com.eldevan.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class ImageUtil2 {
	public static int defaultRadius = 125;

	/**
	 *  读取资源图片，并绘制到白色背景上。
	 */
	public static Bitmap decodeResourceWithWhiteBackground(Context mContext, int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
		// An ARGB_8888 copy of the same size; painting it white first means transparent source
		// pixels end up white.
		Bitmap replaceBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(replaceBmp);
		canvas.drawColor(Color.parseColor("#ffffff"));
		canvas.drawBitmap(bitmap, 0,0, null);
		 if (!bitmap.isRecycled()){
			 // The decoded source is only an intermediate, so it is freed; the caller owns only
			 // the returned copy.
			 bitmap.recycle();
		 }
		return replaceBmp;
	}

	/**
	 * 生成圆角图片，出错时返回 null 或未完成的图片。
	 */
	public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
		Bitmap output = null;
		try {
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			Log.d("AccountIMG", "ImageUtil--canvas--output+"+canvas);
			final int color = 0xff000000|0x424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());	
			final RectF rectF = new RectF(rect);
			final float roundPx = pixels;
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);		
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			Log.d("AccountIMG", "ImageUtil--canvas--drawRoundRect+"+canvas);
			// The opaque rounded rectangle acts as a mask. With SRC_IN, the bitmap drawn next
			// keeps its pixels only inside the mask, leaving the corners transparent; pixels is
			// the corner radius.
			paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
			Log.d("AccountIMG", "ImageUtil--paint--setXfermode+"+ paint);
			canvas.drawBitmap(bitmap, rect, rect, paint);
			Log.d("AccountIMG", "ImageUtil--canvas--drawBitmap+"+ canvas);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}
	
	/**
	 * 按目标高度解码并缩放图片文件。
	 */
	public static Bitmap decodeScaledFile(String fileName, int maxScaledSizeY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = null;
		try {
			BitmapFactory.decodeFile(fileName, options);
			options.inJustDecodeBounds = false;
			int y = options.outHeight;
			// Integer ratio: for example, outHeight 1000 and target 300 give 3, which the decoder
			// rounds down to a power of two, 2, giving a bitmap 500 pixels high. A target of zero
			// throws ArithmeticException, which is caught below, and null is returned.
			final int inSampleSize = y / maxScaledSizeY;
			options.inSampleSize = inSampleSize;

			bitmap = BitmapFactory.decodeFile(fileName, options);

			if (bitmap == null) {
				return null;
			}
			if (bitmap.getHeight() == maxScaledSizeY) {
				return bitmap;
			}

			// Exact rescale of the sampled result, for example 300/500 = 0.6. An image shorter
			// than the target gives a sample ratio of 0, so it is decoded at full size and scaled
			// up here.
			float scale = (float) maxScaledSizeY / bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Bitmap resizedBitmap = Bitmap
					.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (resizedBitmap != bitmap) {
				Bitmap source = bitmap;
				bitmap = resizedBitmap;
				if (!source.isRecycled()) {
					source.recycle();
				}
			}

			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();
		}
		return bitmap;
	}

}
