// Stand-in for the EventBus Android library's main-thread poster (org.greenrobot:eventbus, AAR only): hands each event to the main looper, which then invokes the subscriber if it is still registered.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperPoster implements Poster {
    private final EventBus eventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainLooperPoster(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        // One post per event; HandlerPoster batches events.
        handler.post(() -> eventBus.invokeSubscriber(pendingPost));
    }
}
