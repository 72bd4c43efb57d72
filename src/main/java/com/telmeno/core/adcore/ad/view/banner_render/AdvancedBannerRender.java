/*
 * Takes the first image URL of a native ad and puts a fresh image view into the container in place
 * of its children. It then loads the bitmap through Universal Image Loader. When loading
 * completes, the bitmap is shown, first redrawn with rounded corners if any corner radius is above
 * zero. The scale type and whether the view's height follows the image come from the image style
 * and the adjustHeight flag, both read at render time.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.AbstractNativeAd;

/**
 * Shows a native ad's first image in a banner container: loads it, rounds its corners and puts it in
 * an image view that fills the container.
 */
public class AdvancedBannerRender extends BaseBannerRender {
    /** Image style: crop the image to the container. */
    public static final int IMAGE_STYLE_CROP = 1;

    private final ViewGroup container;
    /**
     * Per-corner x and y radii in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left, two values each. All zero means the bitmap is shown unchanged.
     */
    private final float[] radii = new float[8];
    private final boolean adjustHeight;
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, false);
    }

    /**
     * @param adjustHeight size the image's height to its width at the image's aspect ratio
     */
    public AdvancedBannerRender(ViewGroup container, boolean adjustHeight) {
        this.container = container;
        this.adjustHeight = adjustHeight;
    }

    public AdvancedBannerRender(ViewGroup container, int radius) {
        this(container, radius, radius, radius, radius);
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Constructors that take corner radii always leave adjustHeight off.
        this(container, false);
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(AbstractNativeAd<?> ad) {
        // Returns without touching the container when there is no ad, no image URL, or the loader
        // is not initialised, so the earlier content stays.
        if (ad == null || container == null) {
            return;
        }
        List<String> urls = ad.getImageUrls();
        String url = urls != null && !urls.isEmpty() ? urls.get(0) : null;
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            return;
        }
        final ImageView imageView = new ImageView(container.getContext());
        // Any style other than IMAGE_STYLE_CROP, including the default 0, fits the whole image
        // inside the view.
        imageView.setScaleType(imageStyle == IMAGE_STYLE_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(adjustHeight);
        // Earlier children are removed first, so each render leaves one image view in the
        // container.
        container.removeAllViews();
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                adjustHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        // The load is asynchronous; a failed or cancelled load leaves the new image view empty,
        // since only completion with a bitmap is handled.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    tryAndShow(loadedImage, imageView);
                }
            }
        });
    }

    /**
     * Shows the loaded {@code bitmap} in {@code imageView}, with this render's corners.
     */
    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(hasCorners() ? round(bitmap) : bitmap);
    }

    private boolean hasCorners() {
        for (float r : radii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    private Bitmap round(Bitmap source) {
        // A new ARGB_8888 bitmap of the same size holds the result, so pixels outside the rounded
        // path stay transparent and the source bitmap is not drawn on.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The path covers exactly the source's bounds, so the CLAMP tiling never has to repeat the
        // image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return out;
    }
}
