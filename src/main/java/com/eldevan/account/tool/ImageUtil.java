/*
 * Static helpers that convert, fetch, resize, rotate, recolor and save images. Bitmaps move
 * between PNG bytes, Drawables and files. The network helpers chain getRequest, readInputStream
 * and byteToBitmap, so a non-200 response gives null rather than an exception. The sizing helpers
 * decode twice: first with inJustDecodeBounds to read the dimensions, then with an inSampleSize
 * derived from them. Several decoding and drawing helpers catch failures, including
 * OutOfMemoryError, and return null or a partial result, while most URL helpers let IOException
 * propagate.
 */
package com.eldevan.account.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtil {
    private static final String TAG = "AccountIMG";

    /**
     * Encodes as PNG at quality 100; PNG ignores the quality value and is lossless. Returns null
     * for a null bitmap or when compression throws.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        byte[] datas = null;
        if (null != bm) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                datas = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return datas;
    }

    public static Bitmap byteToBitmap(byte[] bytes) {
        // Null or empty input returns null without decoding; BitmapFactory also returns null for
        // bytes it cannot decode.
        if (bytes != null && bytes.length != 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap;
        } else {
            return null;
        }
    }

    public static Drawable byteToDrawable(byte[] bytes) {
        // bytes must be non-null, because the ByteArrayInputStream constructor throws
        // NullPointerException on null.
        InputStream input = new ByteArrayInputStream(bytes);
        Drawable d = Drawable.createFromStream(input, null);
        return d;
    }

    /**
     * Shrinks a bitmap in two stages. JPEG quality steps down until the encoded data fits about
     * 256 KB, and then the data is re-decoded with an integer inSampleSize aimed at about 480 wide
     * or 800 high. Any exception or OutOfMemoryError gives null.
     */
    public static Bitmap compressImage(Bitmap image) {
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            int options = 100;
            // Integer division rounds down, so the loop stops only once the data is under 257 KB.
            // The first pass inside the loop encodes at 100 again, and later passes use 90, 80 and
            // lower, because options drops after each encode. If quality goes below 0 before the
            // data fits, compress throws and the catch returns null.
            while (baos.toByteArray().length / 1024 > 256) { // 循环判断如果压缩后图片是否大于256kb,大于继续压缩
                // 重置baos即清空baos
                baos.reset();
                // 这里压缩options%，把压缩后的数据存放到baos中
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;// 每次都减少10
            }
            // 把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // 先只读取图片的尺寸
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
            // returns null, so bitmap is replaced below.
            bitmap = BitmapFactory.decodeStream(isBm, null, opts);

            opts.inJustDecodeBounds = false;
            int w = opts.outWidth;
            int h = opts.outHeight;
            float hh = 800f;// 目标高度
            float ww = 480f;// 目标宽度
            // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
            int be = 1;// be=1表示不缩放
            // Example: a 1920x1080 landscape image gives be = (int)(1920 / 480) = 4, and a
            // 1000x1200 portrait gives (int)(1200 / 800) = 1. A square image matches neither
            // branch and keeps be = 1.
            if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
                be = (int) (opts.outWidth / ww);
            } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
                be = (int) (opts.outHeight / hh);
            }
            if (be <= 0) be = 1;
            opts.inSampleSize = be;// 设置缩放比例
            opts.inJustDecodeBounds = false;
            // 重新读入图片，注意此时已经把options.inJustDecodeBounds设回false了
            isBm = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(isBm, null, opts);
        } catch (OutOfMemoryError error) {
            bitmap = null;
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try {
            // The size comes from the intrinsic dimensions, so a drawable reporting a non-positive
            // intrinsic size makes createBitmap throw; the catch then returns null. Non-opaque
            // drawables get ARGB_8888 so that transparency survives, and opaque ones get the
            // smaller RGB_565.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError error) {
            bitmap = null;
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Matches by lower-cased suffix in a fixed order, and the first matching branch wins; for
     * example, PHOTO.JPG becomes photo.jpg and maps to image/jpeg. Null or an unknown suffix gives
     * application/octet-stream.
     */
    public static String findMIMETypeFromFilename(String filename) {
        if (filename == null) {
            return "application/octet-stream";
        }
        String mime = null;

        String fname = new String(filename);
        fname = fname.toLowerCase();
        if (fname.endsWith(".jpg") ||
                fname.endsWith(".jpeg") ||
                fname.endsWith(".jpe")) {
            mime = "image/jpeg";
        } else if (fname.endsWith(".png")) {
            mime = "image/png";
        } else if (fname.endsWith(".tif")) {
            mime = "image/tif";
        } else if (fname.endsWith(".bmp")) {
            mime = "image/bmp";
        } else if (fname.endsWith(".wbmp")) {
            mime = "image/wbmp";
        } else if (fname.endsWith(".gif")) {
            mime = "image/gif";
        } else if (fname.endsWith(".mid") ||
                fname.endsWith(".midi")) {
            mime = "audio/midi";
        } else if (fname.endsWith(".aac")) {
            mime = "audio/x-aac";
        } else if (fname.endsWith(".amr")) {
            mime = "audio/amr";
        } else if (fname.endsWith(".mp3")) {
            mime = "audio/mp3";
        } else if (fname.endsWith(".wav")) {
            mime = "audio/wav";
        } else if (fname.endsWith(".3gp") ||
                fname.endsWith(".3gp2")) {
            mime = "video/3gp";
        } else if (fname.endsWith(".mp4")) {
            mime = "video/mp4";
        } else if (fname.endsWith(".avi")) {
            mime = "video/avi";
        } else if (fname.endsWith(".asf")) {
            mime = "video/x-ms-asf";
        } else if (fname.endsWith(".divx")) {
            mime = "video/divx";
        } else if (fname.endsWith(".mpg") ||
                fname.endsWith(".mpe") ||
                fname.endsWith(".mpeg") ||
                fname.endsWith(".mp2") ||
                fname.endsWith(".mpa") ||
                fname.endsWith(".mpv2")) {
            mime = "video/mpg";
        } else if (fname.endsWith(".mov") ||
                fname.endsWith(".qt")) {
            mime = "video/quicktime";
        } else if (fname.endsWith(".pdf")) {
            mime = "application/pdf";
        } else if (fname.endsWith(".xls") ||
                fname.endsWith(".xla") ||
                fname.endsWith(".xlc") ||
                fname.endsWith(".xlm") ||
                fname.endsWith(".xlt") ||
                fname.endsWith(".xlw")) {
            mime = "application/vnd.ms-excel";
        } else if (fname.endsWith(".msg")) {
            mime = "application/vnd.ms-outlook";
        } else if (fname.endsWith(".rtf")) {
            mime = "application/rtf";
        } else if (fname.endsWith(".doc") ||
                fname.endsWith(".dot")) {
            mime = "application/msword";
        } else if (fname.endsWith(".ppt") ||
                fname.endsWith(".pps") ||
                fname.endsWith(".pot")) {
            mime = "application/vnd.ms-powerpoint";
        } else if (fname.endsWith(".zip")) {
            mime = "application/zip";
        } else if (fname.endsWith(".txt") ||
                fname.endsWith(".c") ||
                fname.endsWith(".h") ||
                fname.endsWith(".bas") ||
                fname.endsWith(".java") ||
                fname.endsWith(".xml")
                ) {
            mime = "text/plain";
        } else if (fname.endsWith(".html") ||
                fname.endsWith(".htm") ||
                fname.endsWith(".stm")
                ) {
            mime = "text/html";
        } else if (fname.endsWith(".svg")) {
            mime = "image/svg+xml";
        } else if (fname.endsWith(".vcf")) {
            mime = "text/x-vcard";
        } else if (fname.endsWith(".imy") ||
                fname.endsWith(".emy")
                ) {
            mime = "audio/iMelody";
        } else if (fname.endsWith(".spx") ||
                fname.endsWith(".oga") ||
                fname.endsWith(".ogg")) {
            mime = "audio/ogg";
        } else if (fname.endsWith(".ogv")) {
            mime = "video/ogg";
        } else if (fname.endsWith(".flac")) {
            mime = "audio/flac";
        } else if (fname.endsWith(".axa")) {
            mime = "audio/axa";
        } else if (fname.endsWith(".xmf")) {
            mime = "audio/mobile-xmf";
        } else if (fname.endsWith(".apk") ||
                fname.endsWith(".APK")) {
            mime = "application/vnd.android.package-archive";
        } else {
            mime = "application/octet-stream";
        }
        return mime;
    }

    public static Bitmap getBitmapFromUrl(String url) throws IOException {
        return byteToBitmap(getBytesFromUrl(url));
    }

    /**
     * Returns null when the server answers with anything other than 200, because getRequest then
     * returns null. Network errors propagate as IOException.
     */
    public static byte[] getBytesFromUrl(String url) throws IOException {
        InputStream inStream = getRequest(url);
        if (inStream == null) {
            return null;
        }
        return readInputStream(inStream);
    }

    /**
     * Decodes a file downsampled toward 480 wide for landscape images, or 800 high otherwise,
     * reading the bounds first. Example: 3000x2000 gives inSampleSize (int)(3000 / 480) = 6, and
     * 1080x1920 gives (int)(1920 / 800) = 2. Returns null if the file cannot be decoded or any
     * Exception or Error is thrown.
     */
    public static Bitmap getDecodeFileBitmap(String path) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            bitmap = BitmapFactory.decodeFile(path, options); // 此时返回bm为空
            int w = options.outWidth;// 获取图片的宽
            int h = options.outHeight;// 获取图片的高
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            options.inPurgeable = true;
            if (w > h) {
                if (w > 480) {
                    options.inSampleSize = (int) (w / 480);
                }
            } else {
                if (h > 800) {
                    options.inSampleSize = (int) (h / 800);
                }
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Drawable getDrawableFromUrl(String url) throws IOException {
        Drawable d = Drawable.createFromStream(getRequest(url), null);
        return d;
    }

    /**
     * Decodes a file and scales it so that its height equals height, keeping the aspect ratio.
     * Example: a 4000-high source with height 300 decodes with inSampleSize 13, which the decoder
     * may round down to a power of two. The result is then scaled by 300 divided by its decoded
     * height.
     */
    public static Bitmap getFixedHeightImage(String path, int height) {
        Bitmap bitmap = null;
        Bitmap resizeBmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            bitmap = BitmapFactory.decodeFile(path, options); // 此时返回bm为空
            options.inJustDecodeBounds = false;
            // Integer division means a source shorter than the target gives 0, which the decoder
            // treats as 1. A height of 0 throws ArithmeticException, which is caught and returned
            // as null.
            options.inSampleSize = options.outHeight / height;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return bitmap;
            if (bitmap.getHeight() == height) {
                return bitmap;
            }
            // 缩放图片
            float scaleH = (float) height / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleH, scaleH);
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        } catch (Error e) {
            e.printStackTrace();
            return bitmap;
        }
        // createBitmap can return the source itself when the matrix changes nothing. The source is
        // recycled only when a distinct copy was made.
        if (resizeBmp == bitmap) return resizeBmp;
        try {
            if (!bitmap.isRecycled()) bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return resizeBmp;
    }

    /**
     * Opens a GET request with a 5-second connect timeout and returns the body stream only for
     * HTTP 200; any other status returns null. On Android this must run off the main thread, where
     * network calls throw NetworkOnMainThreadException.
     */
    public static InputStream getRequest(String url) throws IOException {
        URL getUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
        // 设置请求方式为"GET"
        connection.setRequestMethod("GET");
        // 超时响应时间为5秒
        connection.setConnectTimeout(5 * 1000);
        // 通过输入流获取图片数据
        InputStream inStream = null;
        if (connection.getResponseCode() == 200) {
            inStream = connection.getInputStream();
        }
        return inStream;
    }

    public static Bitmap getRoundBitmapFromUrl(String url, int arc) throws IOException {
        // A null decode, from a non-200 response or bad data, reaches toRoundCorner, whose catch
        // then returns null.
        return toRoundCorner(byteToBitmap(getBytesFromUrl(url)), arc);
    }

    /**
     * Unlike getDrawableFromUrl, failures opening the URL are caught and printed, which leaves i
     * null before it is passed on.
     */
    public static Drawable loadImageFromUrl(String url) {
        URL m;
        InputStream i = null;
        try {
            m = new URL(url);
            i = (InputStream) m.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable d = Drawable.createFromStream(i, "src");
        return d;
    }

    /**
     * Copies the whole stream in 4 KB chunks until read returns -1, then closes the input, so the
     * caller cannot reuse the stream. Memory use grows with the size of the body.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {

        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while (-1 != (n = inputStream.read(buffer))) {
            output.write(buffer, 0, n);
        }
        output.close();
        inputStream.close();
        return output.toByteArray();
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Normal, mirrored or missing tags
     * and unreadable files give 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return degree = 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return degree = 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return degree = 270;

                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a new bitmap rotated by angle degrees. createBitmap sizes the output to the rotated
     * bounds, so a 90-degree turn of 400x300 gives 300x400. Pair it with readPictureDegree to turn
     * a photo upright.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Trims the path, creates any missing parent directories and the file, then overwrites the
     * file with bytes. I/O failures are only printed, so the caller cannot tell whether the write
     * happened.
     */
    public static void saveByteToFile(byte[] bytes, String url) {
        url = url.trim();
        File fileZip;
        File f = new File(url);
        if (f != null) {
            if (!f.exists()) {
                // 先得到文件的上级目录，并创建上级目录，在创建文件
                fileZip = f.getParentFile();
                if (!fileZip.exists()) {
                    fileZip.mkdirs();
                }
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // 写入本地
            InputStream is = new ByteArrayInputStream(bytes);
            FileOutputStream fos = new FileOutputStream(f);
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            is.close();
            fos.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the original through a zero-saturation color matrix into a new RGB_565 bitmap. That
     * config has no alpha, so transparent areas become black.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap toGrayscale(Bitmap bmpOriginal, int pixels) {
        bmpOriginal = toGrayscale(bmpOriginal);
        return toRoundCorner(bmpOriginal, pixels);
    }

    public static int ICON_CT_ROUND_PIXEL = 250;

    /**
     * Builds an ARGB_8888 copy whose corners outside a rounded rectangle of radius pixels are
     * transparent. The opaque rounded rectangle is drawn first, and then SRC_IN keeps the bitmap's
     * pixels only where that shape already has alpha. A null bitmap or a failed allocation returns
     * null.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float pixels) {
        Bitmap roundBitmap = null;
        try {
            roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundBitmap);
            Log.d(TAG, "ImageUtil" + "--" + "canvas" + "--" + "output" + "+" + canvas);
            Paint paint = new Paint();
            // Only this color's alpha matters, because SRC_IN replaces the color with the bitmap's
            // pixels.
            final int color = 0xff424242;
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears to fully transparent so the corners stay empty after SRC_IN.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, pixels, pixels, paint);
            Log.d(TAG, "ImageUtil" + "--" + "canvas" + "--" + "drawRoundRect" + "+" + canvas);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Log.d(TAG, "ImageUtil" + "--" + "paint" + "--" + "setXfermode" + "+" + paint);
            canvas.drawBitmap(bitmap, rect, rect, paint);
            Log.d(TAG, "ImageUtil" + "--" + "canvas" + "--" + "drawBitmap" + "+" + canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roundBitmap;
    }

    /**
     * Wraps the rounded bitmap in a BitmapDrawable built without Resources, so it uses the default
     * density rather than the device's density.
     */
    public static BitmapDrawable toRoundCorner(BitmapDrawable bmd, int pixels) {
        Bitmap bitmap = bmd.getBitmap();
        bmd = new BitmapDrawable(toRoundCorner(bitmap, pixels));
        return bmd;
    }

}
