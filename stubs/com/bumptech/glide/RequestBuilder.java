// Stand-in for Glide (com.bumptech.glide): one load (model and options) that into(ImageView) runs: placeholder first, then the fetched, decoded and transformed bitmap, or the error image.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestBuilder {
    private final Context context;
    private final RequestOptions options = new RequestOptions();
    private Object model;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder centerCrop() {
        options.centerCrop();
        return this;
    }

    public void into(ImageView view) {
        Glide.TARGETS.put(view, this);
        int width = targetSize(view.getWidth(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().width);
        int height = targetSize(view.getHeight(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().height);
        String key = model == null ? null : cacheKey(width, height);
        Bitmap cached = key == null ? null : Glide.MEMORY.get(key);
        if (cached != null) {
            finish(view, null, cached);
            return;
        }
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (model == null) {
            finish(view, null, null);
            return;
        }
        Glide.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(read(), width, height);
                if (bitmap != null && options.transformation != null) {
                    bitmap = options.transformation.transform(bitmap, width, height);
                }
            } catch (IOException | RuntimeException e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
            Bitmap result = bitmap;
            Glide.MAIN.post(() -> finish(view, key, result));
        });
    }

    /** Runs on the main thread; a view that was given a newer request since keeps that one. */
    private void finish(ImageView view, String key, Bitmap result) {
        if (Glide.TARGETS.get(view) != this) {
            return;
        }
        Glide.TARGETS.remove(view);
        if (result != null) {
            if (key != null) {
                Glide.MEMORY.put(key, result);
            }
            view.setImageBitmap(result);
        } else if (model instanceof Integer && options.transformation == null) {
            // A resource that is not a bitmap (a vector or shape drawable) is shown as it is.
            view.setImageResource((Integer) model);
        } else if (options.errorId != 0) {
            view.setImageResource(options.errorId);
        }
    }

    private byte[] read() throws IOException {
        InputStream in;
        String text = model.toString();
        if (model instanceof Integer) {
            in = context.getResources().openRawResource((Integer) model);
        } else if (model instanceof Uri) {
            in = context.getContentResolver().openInputStream((Uri) model);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(text).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + text);
            }
            in = connection.getInputStream();
        } else if (text.contains("://") || text.startsWith("content:") || text.startsWith("file:")) {
            in = context.getContentResolver().openInputStream(Uri.parse(text));
        } else {
            in = new FileInputStream(text);
        }
        if (in == null) {
            throw new IOException("No stream for " + text);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Decodes at the largest power-of-two reduction that still covers the target size. */
    private static Bitmap decode(byte[] bytes, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (width > 0 && height > 0 && bounds.outWidth / (decode.inSampleSize * 2) >= width
                && bounds.outHeight / (decode.inSampleSize * 2) >= height) {
            decode.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
    }

    private static int targetSize(int measured, int requested) {
        return measured > 0 ? measured : Math.max(requested, 0);
    }

    private String cacheKey(int width, int height) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((model + "|" + width + "x" + height).getBytes(StandardCharsets.UTF_8));
            if (options.transformation != null) {
                options.transformation.updateDiskCacheKey(digest);
            }
            if (options.signature != null) {
                options.signature.updateDiskCacheKey(digest);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
