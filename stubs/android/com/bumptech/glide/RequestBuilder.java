// Stand-in for Glide's RequestBuilder: model is an http(s) URL, a path, a file: or content: URI, a File or a resource
// id, and isModelSet says it is set. into(ImageView) shows the placeholder at once; the image is decoded on a
// background thread, downsampled to about the view's size, and set on the main thread unless the view has since been
// given another request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    // The latest request of each view; read and written on the main thread only.
    private static final Map<ImageView, RequestBuilder<?>> LATEST = new WeakHashMap<>();

    public Object model;
    public boolean isModelSet;
    private final Context context;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.context = context;
        placeholder(requestManager.placeholderId);
    }

    /**
     * No main-thread check is made, while Glide's into throws when called off the main thread.
     */
    public ImageView into(ImageView view) {
        LATEST.put(view, this);
        if (getPlaceholderId() != 0) {
            view.setImageResource(getPlaceholderId());
        } else {
            view.setImageDrawable(null);
        }
        Object model = isModelSet ? this.model : null;
        if (model == null || "".equals(model)) {
            return view;
        }
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth() > 0 ? view.getWidth() : params != null && params.width > 0 ? params.width : screen.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : params != null && params.height > 0 ? params.height : screen.heightPixels;
        Handler main = new Handler(Looper.getMainLooper());
        // Each call decodes from the source anew, with no memory or disk cache as Glide keeps.
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(model, width, height);
            } catch (Exception e) {
                Log.w("ImageLoader", "Failed to load " + model, e);
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (LATEST.get(view) == this) {
                    LATEST.remove(view);
                    // On failure the placeholder stays and the error is only logged, while Glide
                    // shows an error drawable when one is set.
                    if (result != null) {
                        view.setImageBitmap(result);
                    }
                }
            });
        });
        return view;
    }

    private Bitmap decode(Object model, int width, int height) throws IOException {
        String source = model.toString();
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                model = in.readAllBytes();
            } finally {
                connection.disconnect();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(model, options);
        options.inSampleSize = 1;
        // Only a power-of-two sample size is applied; Glide also scales or crops the result to
        // suit the view's scale type.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(model, options);
    }

    private Bitmap decode(Object model, BitmapFactory.Options options) throws IOException {
        if (model instanceof byte[]) {
            byte[] data = (byte[]) model;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model, options);
        }
        if (model instanceof File) {
            return BitmapFactory.decodeFile(((File) model).getPath(), options);
        }
        String source = model.toString();
        if (source.startsWith("file:")) {
            return BitmapFactory.decodeFile(Uri.parse(source).getPath(), options);
        }
        if (source.startsWith("content:")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
        return BitmapFactory.decodeFile(source, options);
    }
}
