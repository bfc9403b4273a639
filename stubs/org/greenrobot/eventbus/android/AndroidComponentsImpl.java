// Stand-in for the EventBus Android library (org.greenrobot:eventbus, AAR only): the Android components the served eventbus-java looks up by name, logging through android.util.Log and delivering ThreadMode.MAIN events on the main looper.
package org.greenrobot.eventbus.android;

import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainLooperPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

import java.util.logging.Level;

public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new LogcatLogger(), new MainLooperSupport());
    }

    static final class LogcatLogger implements Logger {
        @Override
        public void log(Level level, String msg) {
            // Level.OFF is logged here as ERROR, while EventBus's Android logger drops it.
            Log.println(priority(level), "EventBus", msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            Log.println(priority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th));
        }

        private static int priority(Level level) {
            int value = level.intValue();
            // Levels under FINE go out as DEBUG here, where EventBus's Android logger sends them
            // as VERBOSE.
            if (value < Level.INFO.intValue()) {
                return Log.DEBUG;
            } else if (value < Level.WARNING.intValue()) {
                return Log.INFO;
            } else if (value < Level.SEVERE.intValue()) {
                return Log.WARN;
            }
            return Log.ERROR;
        }
    }

    static final class MainLooperSupport implements MainThreadSupport {
        @Override
        public boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public Poster createPoster(EventBus eventBus) {
            return new MainLooperPoster(eventBus);
        }
    }
}
