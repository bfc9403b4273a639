package app.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;

/**
 * Shows picked feedback images and an add tile; ivAdd and ivDel report child clicks.
 */
public final class FeedbackImageAdapter extends g.d.a.c.a.a {
    public final Context context;

    @Override
    public void o(BaseViewHolder holder, Object item) {
        String it = (String) item;
        g.c.a.f_2 request;
        // Above three items the row shows a picked file; otherwise it shows the add icon and hides
        // the delete button.
        if (this.c_3.size() > 3) {
            holder.setGone(R.id.ivDel, false);
            g.c.a.g_2 requestManager = g.c.a.c.d(this.context);
            Context context = this.context;
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            // Look up the image in the media store by its file name
            String[] selectionArgs = new String[]{it.substring(i.i.g_2.c((CharSequence) it, "/", 0, false, 6) + 1)};
            Cursor cursor = resolver.query(contentUri, null, "_display_name= ?", selectionArgs, null);

            // With no matching media row the uri is null.
            Uri uri = cursor.moveToFirst() ? ContentUris.withAppendedId(contentUri, cursor.getLong(cursor.getColumnIndex("_id"))) : null;
            // The cursor is closed before the load starts, whether or not a row matched.
            cursor.close();
            g.c.a.f_2 builder = requestManager.l();
            builder.G = uri;
            builder.J = true;
            request = (g.c.a.f_2) builder.r(DownsampleStrategy.b, new g.c.a.k.k.b.g_2());
        } else {
            holder.setGone(R.id.ivDel, true);
            g.c.a.g_2 requestManager = g.c.a.c.d(this.context);
            Integer resourceId = R.mipmap.tsfk_tjtp_icon;
            g.c.a.f_2 builder = requestManager.l();
            builder.G = resourceId;
            builder.J = true;
            // The resource icon is given a signature made from the request's context, which feeds
            // into its cache key.
            g.c.a.k.b signature = g.c.a.p.a.a(builder.B);
            request = builder.a((g.c.a.o.e_2) new g.c.a.o.e_2().n(signature));
        }

        request.x((ImageView) holder.getView(R.id.ivAdd));
    }

    public FeedbackImageAdapter(Context context) {
        super(R.layout.item_feedback_img, null, 2);
        this.context = context;
        // Child views that report item child clicks
        int[] ids = new int[]{R.id.ivAdd, R.id.ivDel};
        // Runs twice, once for each id in the array.
        for (int index = 0; index < 2; index++) {
            this.r.add(ids[index]);
        }
    }
}
