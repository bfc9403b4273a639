// Stand-in for androidx.core: NotificationCompat.Builder (obfuscated f.h.e.g_2), builds a real android.app.Notification.
package f.h.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class g_2 {
    /** Content intent. */
    public PendingIntent f_4;
    /** Progress maximum. */
    public int q;
    /** Progress value. */
    public int r;
    /** Progress indeterminate. */
    public boolean s;
    /** Template notification: when, icon, defaults and flags are taken from it on build. */
    public Notification N = new Notification();
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;

    public g_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        N.when = System.currentTimeMillis();
    }

    /** setContentTitle. */
    public g_2 c(CharSequence title) {
        this.title = title;
        return this;
    }

    /** setContentText. */
    public g_2 b(CharSequence text) {
        this.text = text;
        return this;
    }

    /** build. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(N.when)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f_4)
                .setProgress(q, r, s)
                .setDefaults(N.defaults);
        if (N.icon != 0) {
            builder.setSmallIcon(N.icon);
        }
        Notification notification = builder.build();
        notification.flags |= N.flags;
        return notification;
    }
}
