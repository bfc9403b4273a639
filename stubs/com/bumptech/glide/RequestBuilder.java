// Stand-in for Glide (com.bumptech.glide): one load (model and options) that into(ImageView) runs: placeholder first, then the fetched, decoded and transformed bitmap, or the error image.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {
    private final Context context;
    private RequestOptions options = new RequestOptions();
    private Object model;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(RequestOptions requestOptions) {
        // Replaces all earlier options, where Glide merges the given ones into them.
        options = requestOptions;
        return this;
    }

    /** The bitmap is shown as decoded. */
    public RequestBuilder centerCrop() {
        return this;
    }

    public void into(ImageView view) {
        Glide.TARGETS.put(view, this);
        // Size is read once, now, not after layout as Glide does, so an unlaid view gives 0.
        int width = Math.max(view.getWidth(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().width);
        int height = Math.max(view.getHeight(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().height);
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        Glide.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = open()) {
                // Decodes at full size with no cache, unlike Glide's downsampling and memory and
                // disk caches.
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && options.transformation != null) {
                    bitmap = options.transformation.transform(bitmap, width, height);
                }
            } catch (IOException | RuntimeException e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
            Bitmap result = bitmap;
            Glide.MAIN.post(() -> finish(view, result));
        });
    }

    /** Runs on the main thread; a view that was given a newer request since keeps that one. */
    private void finish(ImageView view, Bitmap result) {
        if (Glide.TARGETS.get(view) != this) {
            return;
        }
        Glide.TARGETS.remove(view);
        if (result != null) {
            view.setImageBitmap(result);
        } else if (options.errorId != 0) {
            view.setImageResource(options.errorId);
        }
    }

    /** model: an http(s) URL, a resource id, or a content/file Uri. */
    private InputStream open() throws IOException {
        if (model instanceof Integer) {
            return context.getResources().openRawResource((Integer) model);
        }
        String text = String.valueOf(model);
        if (text.startsWith("http://") || text.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(text).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        }
        return context.getContentResolver().openInputStream(Uri.parse(text));
    }
}
