package app.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xinxinqianbao.hide.R;

/**
 * Shows picked feedback images and an add tile (an empty entry); ivAdd and ivDel report child clicks.
 */
public final class FeedbackImageAdapter extends ext.listadapter.library.adapter.base.BaseQuickAdapter {
    public final Context context;

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        String it = (String) item;
        RequestBuilder request;
        // A picked file's row shows that file; the add tile's row shows the add icon and hides the
        // delete button.
        if (!TextUtils.isEmpty(it)) {
            holder.setGone(R.id.ivDel, false);
            RequestManager requestManager = Glide.with(this.context);
            Context context = this.context;
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            // Look up the image in the media store by its file name
            String[] selectionArgs = new String[]{it.substring(it.lastIndexOf("/") + 1)};
            Cursor cursor = resolver.query(contentUri, null, "_display_name= ?", selectionArgs, null);

            // With no matching media row the uri is null.
            Uri uri = cursor.moveToFirst() ? ContentUris.withAppendedId(contentUri, cursor.getLong(cursor.getColumnIndex("_id"))) : null;
            // The cursor is closed before the load starts, whether or not a row matched.
            cursor.close();
            RequestBuilder builder = requestManager.asDrawable();
            builder.load(uri);
            request = builder.centerCrop();
        } else {
            holder.setGone(R.id.ivDel, true);
            RequestManager requestManager = Glide.with(this.context);
            Integer resourceId = R.mipmap.tsfk_tjtp_icon;
            RequestBuilder builder = requestManager.asDrawable();
            builder.load(resourceId);
            // The resource icon is given a signature made from the request's context, which feeds
            // into its cache key.
            Key signature = ApplicationVersionSignature.obtain(this.context);
            request = builder.apply(new RequestOptions().signature(signature));
        }

        request.into((ImageView) holder.getView(R.id.ivAdd));
    }

    public FeedbackImageAdapter(Context context) {
        super(R.layout.item_feedback_img);
        this.context = context;
        // Child views that report item child clicks
        int[] ids = new int[]{R.id.ivAdd, R.id.ivDel};
        // Runs twice, once for each id in the array.
        for (int index = 0; index < 2; index++) {
            this.childClickViewIds.add(ids[index]);
        }
    }
}
