// Stand-in for androidx.core: NotificationCompat.Builder, builds a real android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private PendingIntent contentIntent;
        private int progressMax;
        private int progress;
        private boolean progressIndeterminate;
        private long when = System.currentTimeMillis();
        private int smallIcon;
        private int defaults;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            this.progressMax = max;
            this.progress = progress;
            this.progressIndeterminate = indeterminate;
            return this;
        }

        public Builder setWhen(long when) {
            this.when = when;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            this.smallIcon = icon;
            return this;
        }

        public Builder setDefaults(int defaults) {
            this.defaults = defaults;
            return this;
        }

        public Notification build() {
            // This uses the platform Notification.Builder(Context, String), which exists only from
            // API 26; the real compat builder also works below that.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(when)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(contentIntent)
                    .setProgress(progressMax, progress, progressIndeterminate)
                    .setDefaults(defaults);
            if (smallIcon != 0) {
                builder.setSmallIcon(smallIcon);
            }
            return builder.build();
        }
    }
}
