/*
 * Builds one Glide request from options gathered by a fluent builder and sends it to an image
 * view. Each setter stores a value and returns the same builder, so calls chain; nothing loads
 * until into runs, and into reads every stored option at that moment. A zero drawable id means no
 * placeholder or error image, a corner of zero or less means square corners, and any scale other
 * than SCALE_CROP fits the image inside. The optional listener hears the start at once and later
 * the success or failure that Glide reports.
 */
package com.jh.jhpicture.imageload.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jh.jhpicture.ImageLoadStateListener;
import com.jh.live.utils.DisplayUtils;

/**
 * Loads an image (an address or a drawable) into an image view through Glide:
 * with(context).url(...), then the options, then into(view).
 */
public class JHImageLoader {
    /** scale(SCALE_CROP): the image fills the view and is cropped; otherwise it fits inside. */
    public static final int SCALE_CROP = 2;

    private final Context context;
    /**
     * The source to load, either a String address or an Integer drawable id; whichever url call
     * comes last wins.
     */
    private Object model;
    private int placeHolder;
    private int error;
    private int corner;
    private int scale;
    private ImageLoadStateListener listener;

    private JHImageLoader(Context context) {
        this.context = context;
    }

    public static JHImageLoader with(Context context) {
        return new JHImageLoader(context);
    }

    public JHImageLoader url(String url) {
        model = url;
        return this;
    }

    public JHImageLoader url(int drawable) {
        model = drawable;
        return this;
    }

    public JHImageLoader placeHolder(int drawable) {
        placeHolder = drawable;
        return this;
    }

    public JHImageLoader error(int drawable) {
        error = drawable;
        return this;
    }

    /** Rounds the image's corners with this radius in dp. */
    public JHImageLoader rectRoundCorner(int dp) {
        corner = dp;
        return this;
    }

    public JHImageLoader scale(int scale) {
        this.scale = scale;
        return this;
    }

    public JHImageLoader setLoadStateListener(ImageLoadStateListener listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        DrawableTypeRequest<Object> request = Glide.with(context).load(model);
        // Turns off Glide's fade, so the placeholder is swapped for the image at once.
        request.dontAnimate();
        if (placeHolder != 0) {
            request.placeholder(placeHolder);
        }
        if (error != 0) {
            request.error(error);
        }
        if (corner > 0) {
            // Glide keeps one transformation, and a later transform would replace a centerCrop
            // call, so the scaling goes first in the same transform. Example: SCALE_CROP with
            // corner 8 crops to the view, then rounds by 8 dp in pixels.
            request.transform(scale == SCALE_CROP ? new CenterCrop(context) : new FitCenter(context),
                    new RoundCorner(context, DisplayUtils.dip2px(context, corner)));
        } else if (scale == SCALE_CROP) {
            request.centerCrop();
        }
        if (listener != null) {
            // Runs before the request starts, on the calling thread, and receives the stored
            // model.
            listener.onLoadStarted(model);
            request.listener(new RequestListener<Object, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                    listener.onLoadFailed(e);
                    // Returning false lets Glide carry on with its usual handling, showing the
                    // error drawable or setting the image into the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                        boolean isFromMemoryCache, boolean isFirstResource) {
                    listener.onLoadSucceed(resource);
                    return false;
                }
            });
        }
        // Starts the request; Glide replaces any earlier request made for the same view.
        request.into(view);
    }

    /** Draws the image with rounded corners of a radius in pixels. */
    private static class RoundCorner extends BitmapTransformation {
        private final float radius;

        RoundCorner(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's own size, as left by the scaling step that runs first.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP would stretch edge pixels, but none show, because the rectangle matches the
            // bitmap exactly.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id in its cache key, so images rounded with different radii, such as
            // 16.0 and 24.0 pixels, are cached apart.
            return "RoundCorner" + radius;
        }
    }
}
