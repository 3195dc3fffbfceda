/*
 * Frame layout that loads an image into a RoundImageView with Glide, set up by a fluent Request,
 * and switches between the image view and an inflated placeholder as the load progresses. load
 * cancels any pending request and fills missing sizes from the laid-out views. It adds the
 * placeholder when showDefault is set. It then either loads a local file path directly or builds a
 * network URL, optionally rewriting it to the original-size image base and adding a w92 thumbnail
 * request. Failures, an empty URL and exceptions while building the request all go through
 * setError and both listener types; success removes the placeholder.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import xyz.dortavo.view.databinding.LayoutPlaceHolderBinding;
import xyz.dortavo.view.glide.ViewGlideUrl;

public class CustomImageView extends FrameLayout {

    /**
     * Receives every Glide load. load and clearImage remove it and add it back, and setError may
     * detach it entirely.
     */
    public RoundImageView             imageView;
    /**
     * Inflated once without attaching. load adds its root only when the request shows the default,
     * and success removes it again.
     */
    public LayoutPlaceHolderBinding   placeholderBinding;
    /**
     * Shared base options: memory cache on, decoded resources cached on disk, no animation. load
     * clones them for each request, so override sizes never carry over into later loads.
     */
    public RequestOptions             glideOptions;

    public interface OnImageLoadListener {
        void onImageFailed();
    }

    /**
     * For local file paths, onImageReady fires right after the request starts, not when the
     * drawable arrives.
     */
    public interface RawImageLoadListener {
        void onImageReady();

        void onImageFailed();
    }

    public static class Request {
        public final String url;

        public boolean showDefault;

        public boolean normalizeEnabled;

        public boolean thumbnailEnabled;

        /**
         * Zero or negative means load takes the size from the laid-out views.
         */
        public int width;

        public int height;

        /**
         * Applied to both the image view and the placeholder root.
         */
        public int radius;


        /**
         * Drawable resource shown in the image view on error. 0 means none, and then setError
         * removes the image view instead.
         */
        public int placeholderRes;

        public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

        public OnImageLoadListener imageLoadListener;

        public RawImageLoadListener rawImageLoadListener;

        /**
         * With raw set, showDefault, URL normalization and thumbnails are all turned off together.
         * The setters below can change each one afterwards.
         */
        public Request(String url, boolean raw) {
            this.url = url;
            this.showDefault = !raw;
            this.normalizeEnabled = !raw;
            this.thumbnailEnabled = !raw;
        }

        public static Request image(String url) {
            return new Request(url, false);
        }

        public static Request raw(String url) {
            return new Request(url, true);
        }

        public Request showDefaultImage(boolean showDefault) {
            this.showDefault = showDefault;
            return this;
        }

        public Request normalizeUrl(boolean normalizeEnabled) {
            this.normalizeEnabled = normalizeEnabled;
            return this;
        }

        public Request enableThumbnail(boolean thumbnailEnabled) {
            this.thumbnailEnabled = thumbnailEnabled;
            return this;
        }

        public Request size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Request radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Request placeholder(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public Request scaleType(ImageView.ScaleType scaleType) {
            // A null argument keeps the current scale type, which defaults to FIT_XY.
            if (scaleType != null) {
                this.scaleType = scaleType;
            }
            return this;
        }

        public Request onImageLoadListener(OnImageLoadListener listener) {
            this.imageLoadListener = listener;
            return this;
        }

        public Request listener(RawImageLoadListener listener) {
            this.rawImageLoadListener = listener;
            return this;
        }
    }

    public CustomImageView(Context context) {
        super(context);
        initViews(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called by every constructor. If default_pic.png exists in the app cache directory, it
     * replaces the placeholder logo; otherwise the layout's own logo stays.
     */
    public final void initViews(Context context) {
        imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        placeholderBinding = LayoutPlaceHolderBinding.inflate(LayoutInflater.from(context), this, false);

        Context appContext = ViewRuntime.requireContext(context);
        File defaultImageFile = new File(appContext.getCacheDir(), "default_pic.png");

        if (defaultImageFile.exists()) {
            placeholderBinding.imageLogo.setImageDrawable(Drawable.createFromPath(defaultImageFile.getAbsolutePath()));
        }

        glideOptions = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate();
    }

    /**
     * Cancels the pending Glide load and removes every child. It then adds back an empty image
     * view that fills the frame, because removeAllViews detached it.
     */
    public void clearImage() {
        Glide.with(imageView).clear(imageView);
        removeAllViews();
        imageView.setImageDrawable(null);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RoundImageView getImageView() {
        return imageView;
    }

    /**
     * Leaves only the placeholder layout, with no image view on screen.
     */
    public void setShimmerImage() {
        removeAllViews();
        addView(placeholderBinding.getRoot());
    }

    public void setImage(String url) {
        load(Request.image(url));
    }

    public void load(@Nullable Request request) {
        // A null request behaves like clearImage.
        if (request == null) {
            clearImage();
            return;
        }

        // Removing children and clearing Glide first stops an earlier request from delivering into
        // this view after a new load starts.
        removeAllViews();
        Glide.with(imageView).clear(imageView);

        int width  = request.width;
        int height = request.height;

        // Cloning keeps the override below out of the shared glideOptions.
        RequestOptions options = glideOptions.clone();

        // The request size wins, then the image view's laid-out width, then the frame's. For
        // example, request 0, image view 0 and frame 360 gives 360.
        if (width <= 0) {
            if (imageView.getWidth() > 0) {
                width = imageView.getWidth();
            } else if (this.getWidth() > 0) {
                width = this.getWidth();
            }
        }

        // Falls back to the frame height clamped at zero, so before layout both sides can stay 0.
        if (height <= 0) {
            if (imageView.getHeight() > 0) {
                height = imageView.getHeight();
            } else {
                height = Math.max(this.getHeight(), 0);
            }
        }

        // The override applies only when both sides are known. Otherwise Glide takes the size from
        // the target view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }

        // The placeholder is added before the image view. FrameLayout draws later children on top,
        // so the image covers the placeholder once it loads.
        if (request.showDefault) {
            addView(placeholderBinding.getRoot());
            placeholderBinding.getRoot().setRadius(request.radius);
        }

        addView(imageView);

        String url = request.url;

        if (url == null || url.isEmpty()) {
            if (request.showDefault && placeholderBinding.getRoot().getParent() == null) {
                addView(placeholderBinding.getRoot());
            }

            if (request.showDefault) {
                // When a size was requested, the placeholder is shrunk by 12 dp on each axis. For
                // example, if dp2px gives 24, a width of 300 becomes 276. Unknown sizes wrap their
                // content.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        request.width > 0 ? request.width - UiUtils.dp2px(12f) : LayoutParams.WRAP_CONTENT,
                        request.height > 0 ? request.height - UiUtils.dp2px(12f) : LayoutParams.WRAP_CONTENT);

                placeholderBinding.getRoot().setLayoutParams(params);
            }
            // A null or empty URL reports failure to both listeners without starting any Glide
            // request.
            setError(request);
            if (request.imageLoadListener != null) {
                request.imageLoadListener.onImageFailed();
            }
            if (request.rawImageLoadListener != null) {
                request.rawImageLoadListener.onImageFailed();
            }
            return;
        }

        imageView.setImageDrawable(null);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(request.scaleType);
        imageView.setRadius(request.radius);

        // Paths under app data or shared storage load as file URIs, with no thumbnail and no
        // RequestListener. The placeholder is removed and onImageReady is called immediately.
        if (url.startsWith("/data/user/0") || url.startsWith("/storage/")) {
            Glide.with(imageView)
                    .load("file://" + url)
                    .apply(options)
                    .into(imageView);

            removeView(placeholderBinding.getRoot());
            if (request.rawImageLoadListener != null) {
                request.rawImageLoadListener.onImageReady();
            }
            return;
        }

        String imageUrl = url;

        if (request.normalizeEnabled && !imageUrl.isEmpty()) {
            if (imageUrl.startsWith("/")) {
                imageUrl = "https://image.tmdb.org/t/p/original" + imageUrl;
            } else {
                imageUrl = imageUrl
                        .replace("/w500/", "/original/")
                        .replace("/w780/", "/original/");
            }
        }

        Object loadTarget = new ViewGlideUrl(imageUrl);

        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object o,
                    Target<Drawable> target,
                    boolean b
            ) {
                if (e != null) {
                    List<Throwable> rootCauses = new ArrayList<>();
                    rootCauses.addAll(e.getRootCauses());
                    for (int i = 0, size = rootCauses.size(); i < size; i++) {
                        Throwable rootCause = rootCauses.get(i);
                    }
                }
                // Returning false lets Glide continue its normal failure handling on the target
                // after the error view is set.
                showError(CustomImageView.this, request);
                if (request.imageLoadListener != null) {
                    request.imageLoadListener.onImageFailed();
                }
                if (request.rawImageLoadListener != null) {
                    request.rawImageLoadListener.onImageFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Attached only to the full request, so the thumbnail arriving does not remove the
                // placeholder. Returning false lets Glide set the drawable itself.
                removeView(placeholderBinding.getRoot());
                if (request.rawImageLoadListener != null) {
                    request.rawImageLoadListener.onImageReady();
                }
                return false;
            }
        };

        // Swaps /original/ for /w92/, so .../t/p/original/abc.jpg becomes .../t/p/w92/abc.jpg. A
        // URL without /original/ stays unchanged and fails the contains check below, so it gets no
        // thumbnail.
        final String thumbnailUrl = request.thumbnailEnabled ? imageUrl.replace("/original/", "/w92/") : "";

        try {
            RequestBuilder<Drawable> full = Glide.with(imageView)
                    .load(loadTarget)
                    .apply(options)
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .listener(listener);

            if (request.thumbnailEnabled && thumbnailUrl.contains("/w92/")) {
                // Uses fresh options instead of the cloned ones and caches source data on disk. It
                // decodes a center-cropped 92 dp square that Glide shows until the full image
                // replaces it.
                RequestBuilder<Drawable> thumb = Glide.with(imageView)
                        .load(new ViewGlideUrl(thumbnailUrl))
                        .apply(new RequestOptions())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(UiUtils.dp2px(92.0f), UiUtils.dp2px(92.0f))
                        .centerCrop();

                full.thumbnail(thumb).into(imageView);
            } else {
                full.into(imageView);
            }

        } catch (Exception e) {
            // An exception while building or starting the request takes the same error path as a
            // Glide failure.
            setError(request);
            if (request.imageLoadListener != null) {
                request.imageLoadListener.onImageFailed();
            }
            if (request.rawImageLoadListener != null) {
                request.rawImageLoadListener.onImageFailed();
            }
        }
    }

    /**
     * Called from the anonymous listener to reach setError on the enclosing view.
     */
    private static void showError(CustomImageView view, Request request) {
        view.setError(request);
    }

    /**
     * Hides the shimmer on the placeholder. With a placeholderRes, the image view shows it with
     * FIT_XY; without one, the image view is detached and only an attached placeholder stays
     * visible.
     */
    private void setError(Request request) {
        placeholderBinding.shimmerViewContainer.hideShimmer();

        if (request.placeholderRes != 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(request.placeholderRes);
        } else {
            removeView(imageView);
        }
    }
}
