/*
 * Static helpers that draw bitmaps and drawables onto a Canvas, build new bitmaps by cropping,
 * scaling, rotating, rounding corners or stacking drawables, decode image files downsampled and
 * EXIF-corrected, and turn content or file URIs into filesystem paths. The drawing methods take
 * their area as left/top (x, y) and right/bottom (w, h) coordinates, not as sizes, and those that
 * change the canvas matrix or clip save and restore it, so the caller's canvas is left as it was.
 * loadCorrectedBitmap chains getExifRotation, decodeSampledFile and rotateBitmap, while
 * getPathFromUri hands off to getRealPathFromUri, which routes by URI authority and scheme to
 * getDataColumn or the authority predicates. No mutable state is shared; every method times itself
 * with System.currentTimeMillis and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Log tag used only by scaleBitmap's informational messages.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Mode selectors understood by drawWithMode; any other value draws nothing for a bitmap
     * drawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Draw a bitmap on Canvas tiling the image over the area from (x, y) to (w, h);
     * a bitmap larger than the area is stretched instead.
     */
    public static void drawTiled(Canvas canvas,
                                 Bitmap b,
                                 int x,
                                 int y,
                                 int w,
                                 int h,
                                 Paint paint) {
        long start = System.currentTimeMillis();

        final int bW = b.getWidth();
        final int bH = b.getHeight();
        // Area size is the difference of the corner coordinates, e.g. x=10, w=110 gives areaW=100.
        final int areaW = w - x;
        final int areaH = h - y;

        // Tiling only makes sense when at least one whole tile fits; if either dimension is too
        // large, e.g. a 120x40 bitmap into a 100x100 area, the image is stretched to the area
        // instead.
        if (bW > areaW || bH > areaH) {
            drawStretched(canvas, b, x, y, w, h, paint);
        } else {
            // The rect starts at the origin because the canvas is translated to (x, y) below,
            // which also makes the repeating shader's first tile begin exactly at the area's
            // top-left corner.
            final Rect rect = new Rect(0, 0, areaW, areaH);
            // create a bitmap shader on Canvas using the original bitmap
            final Shader backShader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            // now draw the background with the shader
            // first save the old shader
            final Shader oldShader = paint.getShader();
            // override the old shader with our tiling shader
            paint.setShader(backShader);
            // Save the old matrix
            canvas.save();
            canvas.translate(x, y);
            canvas.drawRect(rect, paint);

            // finally restore the original shader and matrix
            paint.setShader(oldShader);
            // Restoring both the paint's shader and the canvas state means the caller's Paint and
            // Canvas are unchanged after the call.
            canvas.restore();
        }

        {
            // Wall-clock time of this call; the message is printed only when it exceeds the fixed
            // threshold, and the same pattern closes the other methods.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Draw a bitmap on Canvas positioning at the center of the area from (x, y) to (w, h).
     */
    public static void drawCentered(Canvas canvas, Bitmap bm, int x, int y, int w, int h, Paint paint) {
        long start = System.currentTimeMillis();

        final int bW = bm.getWidth();
        final int bH = bm.getHeight();
        final int areaW = w - x;
        final int areaH = h - y;

        canvas.save();

        // A bitmap that fits in both dimensions is drawn at its natural size, offset by half the
        // free space, e.g. 60x40 in a 100x100 area at (0,0) lands at (20,30).
        if (bW <= areaW && bH <= areaH) {
            canvas.translate(x + (areaW - bW) / 2, y + (areaH - bH) / 2);
        } else {
            final float scale;
            // Scale down uniformly to fit inside the area, keeping it centered
            if (areaW * bH > areaH * bW) {
                scale = areaH / (float) bH;
                int scaledWidth = (int) (bW * scale);
                canvas.translate(x + (areaW - scaledWidth) / 2, y + (areaH - (int) (bH * scale)) / 2);
            } else {
                scale = areaW / (float) bW;
                canvas.translate(x + (areaW - (int) (bW * scale)) / 2, y + (areaH - (int) (bH * scale)) / 2);
            }

            // Scaling is applied after the translation, so the offset stays in area pixels while
            // the bitmap itself is shrunk uniformly.
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bm, 0, 0, paint);
        canvas.restore();

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Draw a bitmap on Canvas scaling the image to fill the area from (x, y) to (w, h).
     */
    public static void drawStretched(Canvas canvas,
                                     Bitmap bm,
                                     int x,
                                     int y,
                                     int w,
                                     int h,
                                     Paint paint) {
        long start = System.currentTimeMillis();

        // Independent x and y factors distort the aspect ratio to fill the area exactly; e.g. a
        // 50x20 bitmap into (10,10)-(110,50) gives sx=2.0 and sy=2.0, while into (10,10)-(110,110)
        // it gives sx=2.0, sy=5.0.
        float sx = (w - x) / (float) bm.getWidth();
        float sy = (h - y) / (float) bm.getHeight();

        canvas.save();
        canvas.translate(x, y);
        canvas.scale(sx, sy);

        canvas.drawBitmap(bm, 0, 0, paint);
        canvas.restore();

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Calculate a scale matrix to draw an image of size w * h inside the rectangle from (x, y) to (rect_w, rect_h).
     */
    public static void setFitMatrix(Matrix m, int w, int h, int x, int y, int rect_w, int rect_h) {
        long start = System.currentTimeMillis();

        // setTranslate resets the matrix first, so any earlier contents of m are discarded.
        m.setTranslate(x, y);
        // scale 1% beyond the target rectangle
        m.preScale((float) ((rect_w - x) * 1.01 / w), (float) ((rect_h - y) * 1.01 / h));

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Draw a drawable on Canvas.
     */
    public static void drawWithMode(Canvas canvas, Drawable d, int mode, int x, int y, int w,
                                    int h, Paint paint) {
        long start = System.currentTimeMillis();

        // Only BitmapDrawable and NinePatchDrawable are drawn; any other Drawable type produces no
        // output.
        if (d instanceof BitmapDrawable) {
            final Bitmap b = ((BitmapDrawable) d).getBitmap();

            // A null or recycled bitmap is skipped silently, since drawing a recycled bitmap would
            // throw.
            if (b != null && !b.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawTiled(canvas, b, x, y, w, h, paint);
                        break;
                    case MODE_STRETCH:
                        drawStretched(canvas, b, x, y, w, h, paint);
                        break;
                    case MODE_CENTER:
                        drawCentered(canvas, b, x, y, w, h, paint);
                        break;
                }
            }
            // draw a 9-patch image
        } else if (d instanceof NinePatchDrawable) {
            // Nine-patch drawables ignore mode and are sized by their own stretch regions to fill
            // the area bounds.
            d.setBounds(x, y, w, h);
            d.draw(canvas);
        }

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Draw a bitmap on Canvas scaling the image to cover the area from (x, y) to (w, h),
     * clipping what falls outside.
     */
    public static void drawCropped(Canvas canvas,
                                   Bitmap bm,
                                   int x,
                                   int y,
                                   int w,
                                   int h,
                                   Paint paint) {
        long start = System.currentTimeMillis();

        // A null bitmap draws nothing and returns early.
        if (bm == null) {
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        final int bW = bm.getWidth();
        final int bH = bm.getHeight();
        final int areaW = w - x;
        final int areaH = h - y;
        final float scale;

        canvas.save();
        // Clipping to the area hides the parts of the scaled bitmap that overhang it, which is
        // what turns the cover scale below into a crop.
        canvas.clipRect(x, y, w, h);

        // Scale uniformly to cover the area, keeping it centered
        if (areaW * bH < areaH * bW) {
            scale = areaH / (float) bH;
            int scaledWidth = (int) (bW * scale);
            canvas.translate(x + (areaW - scaledWidth) / 2, y + (areaH - (int) (bH * scale)) / 2);
        } else {
            scale = areaW / (float) bW;
            canvas.translate(x + (areaW - (int) (bW * scale)) / 2, y + (areaH - (int) (bH * scale)) / 2);
        }

        canvas.scale(scale, scale);

        canvas.drawBitmap(bm, 0, 0, paint);
        canvas.restore();

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns a new BitmapDrawable of d's intrinsic size with badge drawn at its own intrinsic
     * size in the top-right corner; both drawables must report positive intrinsic sizes, since
     * Bitmap.createBitmap rejects zero or negative dimensions.
     */
    public static Drawable composeBadge(Context context, Drawable d, Drawable badge) {
        long start = System.currentTimeMillis();

        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();

        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        final int badgeH = badge.getIntrinsicHeight();
        final int badgeW = badge.getIntrinsicWidth();
        d.setBounds(0, 0, w, h);
        // d is drawn first so the badge lands on top of it.
        d.draw(c);
        c.save();
        // Right-aligns the badge and insets it from the top and right edges by the value
        // DensityUtils2.dpToPx(5.0F) returns.
        c.translate(w - badgeW - DensityUtils2.dpToPx(5.0F), DensityUtils2.dpToPx(5.0F));
        badge.setBounds(0, 0, badgeW, badgeH);
        badge.draw(c);
        c.restore();

        BitmapDrawable result = new BitmapDrawable(b);
        // Target density makes the drawable report its size for the current display rather than
        // the default density.
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /**
     * Same compositing as composeBadge but d2 is drawn at the top-left corner with no inset; any
     * part of d2 larger than d is cut off by the bitmap's bounds.
     */
    public static Drawable overlayDrawables(Context context, Drawable d, Drawable d2) {
        long start = System.currentTimeMillis();

        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        final int badgeH = d2.getIntrinsicHeight();
        final int badgeW = d2.getIntrinsicWidth();
        d.setBounds(0, 0, w, h);
        d.draw(c);
        d2.setBounds(0, 0, badgeW, badgeH);
        d2.draw(c);

        BitmapDrawable result = new BitmapDrawable(b);
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /**
     * Returns a new ARGB bitmap of the same size whose corners are rounded with radius pixels; the
     * input is not modified, and null input yields null.
     */
    public static Bitmap toRoundedCorners(Bitmap b, float pixels) {
        long start = System.currentTimeMillis();

        if (b == null) {
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, b.getWidth(),
                b.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so only the rounded rectangle forms the mask.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the opaque alpha of this color matters: it becomes the mask that SRC_IN keeps.
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps the source bitmap's pixels only where the destination already has alpha, so
        // the image shows through the rounded rectangle and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(b, rect, rect, paint);

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return resultBitmap;
    }

    /**
     * Center-crops b to cropW x cropH by choosing a source rectangle, then masks the result with
     * rounded corners; null input returns null.
     */
    public static Bitmap cropRoundedCorners(Bitmap b, float pixels, int cropW, int cropH) {
        long start = System.currentTimeMillis();

        if (b == null) {
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return b;
        }
        int bW = b.getWidth();
        int bH = b.getHeight();
        Rect src = new Rect(0, 0, bW, bH);

        if (bW != cropW || bH != cropH) {
            // Starts with the height-based scale and switches to the width-based one if the width
            // would fall short, which yields the larger of the two factors so the crop is fully
            // covered.
            float scale = cropH / (float) bH;

            if (bW * scale < cropW) {
                scale = cropW / (float) bW;
            }
            if (bW * scale - cropW > 0 || bH * scale - cropH > 0) {
                // Excess measured in source pixels: e.g. b 400x200 into 100x100 gives scale 0.5,
                // left=400-100/0.5=200 and top=0, so xOffset=100 and src becomes (100,0,300,200),
                // which is then drawn into the 100x100 target.
                float left = (bW - cropW / scale);
                float top = (bH - cropH / scale);
                int xOffset = (left > 0) ? (int) (left) / 2 : 0;
                int yOffset = (top > 0) ? (int) (top) / 2 : 0;

                // Offsets are removed symmetrically from both sides so the crop stays centered.
                src.set(xOffset, yOffset, bW - xOffset, bH - yOffset);
            }
        }

        // The result always has the requested crop size, whatever the source size.
        Bitmap resultBitmap = Bitmap.createBitmap(cropW, cropH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, resultBitmap.getWidth(),
                resultBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Draws the chosen source region scaled into the whole target, masked by the rounded
        // rectangle through SRC_IN.
        canvas.drawBitmap(b, src, rect, paint);

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return resultBitmap;
    }

    /**
     * Scales b uniformly to cover cropW x cropH and cuts out the centered region; null input
     * returns null and an already matching size returns the same instance.
     */
    public static Bitmap centerCrop(Bitmap b, int cropW, int cropH) {
        long start = System.currentTimeMillis();

        if (b == null) {
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return b;
        }
        int bW = b.getWidth();
        int bH = b.getHeight();

        if (bW == cropW && bH == cropH) {
            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return b;
        }
        Bitmap scaledBitmap;
        Matrix m = new Matrix();
        // As in cropRoundedCorners, this picks the larger of the height and width factors so the
        // scaled image is at least as large as the crop in both dimensions.
        float scale = cropH / (float) bH;

        if (bW * scale < cropW) {
            scale = cropW / (float) bW;
        }
        m.postScale(scale, scale);

        // Overhang in scaled pixels; e.g. b 400x200 into 100x100 gives scale 0.5, left=100 and
        // top=0, so the scaled 200x100 bitmap is cut at x=50.
        float left = (bW * scale - cropW);
        float top = (bH * scale - cropH);

        // When neither dimension overhangs, e.g. 200x200 into 100x100 with scale 0.5, the scaled
        // bitmap alone is returned without a crop.
        if (left > 0 || top > 0) {
            int xOffset = (left > 0) ? (int) (left) / 2 : 0;
            int yOffset = (top > 0) ? (int) (top) / 2 : 0;
            // The last argument enables filtering, smoothing the downscale.
            scaledBitmap = Bitmap.createBitmap(b, 0, 0, bW, bH, m, true);
            Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap,
                    xOffset, yOffset, cropW, cropH);

            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            return croppedBitmap;
        }

        scaledBitmap = Bitmap.createBitmap(b, 0, 0, bW, bH, m, true);

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return scaledBitmap;
    }

    /**
     * Decodes the image file with a power-of-two sample size so the result is no smaller than dstW
     * x dstH when the source allows it; an IOException prints its stack trace and yields null.
     */
    public static Bitmap decodeSampledFile(String filePath, int dstW, int dstH) {
        long start = System.currentTimeMillis();
        try {
            File f = new File(filePath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // First pass reads only the image dimensions into o without allocating pixels; the
            // file is opened again for the real decode.
            o.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int scale = 1;

            // Now we need to find a sample size (a power of 2) that will give us a scaled result
            // no smaller than the target width and height.
            while ((o.outWidth / scale / 2 >= dstW) && (o.outHeight / scale / 2 >= dstH)) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            try (FileInputStream in = new FileInputStream(f)) {
                // BitmapFactory returns null for data it cannot decode, so a null result is
                // possible even without an exception.
                return BitmapFactory.decodeStream(in, null, o2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Load a downsampled image from the file system and rotate it according to its EXIF
     * orientation.
     */
    public static Bitmap loadCorrectedBitmap(String path, int dstW, int dstH) {
        long start = System.currentTimeMillis();

        Bitmap bitmap;
        try {
            // Orientation is read before decoding, and a read failure yields 0 so the bitmap is
            // then left unrotated.
            final int degree = getExifRotation(path);
            bitmap = decodeSampledFile(path, dstW, dstH);

            if (degree != 0) {
                // If decoding returned null and a rotation is due, rotateBitmap throws, which the
                // catch below turns into a null result.
                bitmap = rotateBitmap(degree, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return bitmap;
    }

    /**
     * Maps the file's orientation attribute to clockwise degrees: only the 90, 180 and 270
     * rotation values produce a non-zero result, while normal, flipped or missing orientation and
     * unreadable files all give 0.
     */
    public static int getExifRotation(String filePath) {
        long start = System.currentTimeMillis();

        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // The attribute name comes from StringDecoder.decode; when absent the default
            // ORIENTATION_NORMAL makes the switch fall through to 0.
            int rotationParam = exif.getAttributeInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            switch (rotationParam) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The computed rotation is logged at error level on every call, not only on failure.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return rotate;
    }

    /**
     * Returns a new filtered bitmap rotated by angle degrees; for 90 or 270 the width and height
     * swap, e.g. 400x300 becomes 300x400.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        long start = System.currentTimeMillis();

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return resizedBitmap;
    }

    //convert uri to file path
    public static String getPathFromUri(Context context, Uri contentUri) {
        long start = System.currentTimeMillis();

        // From KITKAT on, the whole lookup is delegated to getRealPathFromUri, and the code below
        // runs only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上
            String path = getRealPathFromUri(context, contentUri);

            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            return path;
        }
        if (contentUri != null) {
            String uriStr = contentUri.toString();
            // Drops the first 10 characters of the URI string before checking its prefix, so the
            // string must be at least that long or substring throws; a match returns null without
            // querying.
            String filePattern = uriStr.substring(10, uriStr.length());

            if (filePattern.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1696927315609L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                return null;
            }
        }
        String[] proj = {};
        // Queries the content resolver for the URI and reads the first row's value, closing the
        // cursor afterwards; a null cursor leaves result null.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null,
                null, null);
        String result = null;
        if (cursor != null) {
            cursor.moveToFirst();
            // 根据查询对应的条件的索引
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
            cursor.close();
        }

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /*** 获取文件的真实路径*/
    public static String getRealPathFromUri(final Context context, final Uri uri) {
        long start = System.currentTimeMillis();

        // Document uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {// ExternalStorageProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids are split on a separator from StringDecoder.decode; the first part
                // selects the storage type and the second is the relative path or id, so an id
                // without the separator makes split[1] throw.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Only the matching storage type is resolved against the external storage
                // directory; any other type falls through to the final null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    final String path = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];

                    {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1696927315609L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    return path;
                }

            }
            // document addressed by a numeric id
            else if (isNumericIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a long, so a non-numeric id throws
                // NumberFormatException, then appended to a base URI built from a decoded string
                // and looked up via getDataColumn.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                final String path = getDataColumn(context, contentUri, null, null);

                {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1696927315609L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                return path;
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type part picks one of the three MediaStore external collections; an
                // unmatched type leaves contentUri null and still reaches getDataColumn.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});

                // The id from the document id is passed as the only selection argument, so the
                // selection string must contain exactly one placeholder.
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                final String path = getDataColumn(context, contentUri, selection,
                        selectionArgs);

                {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1696927315609L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                return path;
            }
        } else {
            // Non-document URIs are matched by scheme, case-insensitively; the first scheme is
            // resolved through the content resolver unless its authority marks the last path
            // segment as the path.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

                if (isLastPathSegmentUri(uri)) {

                    {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1696927315609L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    return uri.getLastPathSegment();
                }

                final String path = getDataColumn(context, uri, null, null);

                {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1696927315609L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                return path;
            }

            // The second scheme needs no query: the URI's own path is returned.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

                final String path = uri.getPath();

                {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1696927315609L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                return path;
            }
        }

        {
            // A document URI with an unrecognised authority, or any other scheme, ends here with
            // null.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return null;
    }

    /*** Queries the uri and returns the column value of the first row, or null*/
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        long start = System.currentTimeMillis();

        // The column name comes from StringDecoder.decode and is looked up with
        // getColumnIndexOrThrow, so a missing column raises IllegalArgumentException rather than
        // returning null.
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        Cursor cursor = null;

        try {
            // Exceptions from the query itself are not caught and reach the caller; only the
            // cursor cleanup is guaranteed.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                // Returning from inside try still runs the finally block, so the cursor is closed
                // on this path too.
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Reached when the query returns no cursor or no rows.
        return null;
    }

    /*** 是否外部存储文件*/
    public static boolean isExternalStorageDocument(Uri uri) {
        long start = System.currentTimeMillis();

        // Calling equals on the fixed string makes a null authority compare false instead of
        // throwing; the other authority predicates below work the same way.
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /*** Whether the uri's authority serves documents addressed by a numeric id*/
    public static boolean isNumericIdDocument(Uri uri) {
        long start = System.currentTimeMillis();

        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /*** 是否Media文件*/
    public static boolean isMediaDocument(Uri uri) {
        long start = System.currentTimeMillis();

        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /*** Whether the uri's last path segment is used as the file path*/
    public static boolean isLastPathSegmentUri(Uri uri) {
        long start = System.currentTimeMillis();

        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /**
     * Encodes the bitmap as PNG into a byte array; any exception, including a null bitmap, is
     * printed and yields null.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        long start = System.currentTimeMillis();

        byte[] result = null;
        ByteArrayOutputStream bao = null;
        try {
            bao = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
            result = bao.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, so the bytes already copied into
                // result stay valid.
                if (bao != null)
                    bao.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 缩放位图到指定尺寸
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int destWidth, int destHeight) {
        long start = System.currentTimeMillis();

        Bitmap destBitmap = null;

        // Null input is logged and returns null rather than throwing.
        if (bitmap == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return null;
        }

        //存在相等的情况
        if (destWidth == bitmap.getWidth() && destHeight == bitmap.getHeight()) {

            {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1696927315609L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return bitmap;
        }

        try {
            // Filtered scaling to the exact size, ignoring aspect ratio; an OutOfMemoryError or
            // any other exception is logged and leaves the result null.
            destBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e0) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return destBitmap;
    }

    /**
     * 缩放位图到指定比例
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scaleFactor) {
        long start = System.currentTimeMillis();

        // bitmap must not be null here: its size is read before scaleBitmap's null check is
        // reached.
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        // Target sizes are truncated toward zero, e.g. 101x51 with factor 0.5 gives 50x25.
        int destW = (int) ((float) bitmapW * scaleFactor);
        int destH = (int) ((float) bitmapH * scaleFactor);
        Bitmap result = scaleBitmap(bitmap, destW, destH);

        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315609L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }
}
