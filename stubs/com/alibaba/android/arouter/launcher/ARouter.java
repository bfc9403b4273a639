// Stand-in for ARouter (com.alibaba.android.arouter): maps @Route paths to the activities declared in the manifest and to the providers listed in META-INF/services/com.alibaba.android.arouter.facade.template.IProvider; starts activities with the postcard's extras, hands out initialised provider singletons and runs $$ARouter$$Autowired injectors.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();

    private Context appContext;
    private Map<String, Class<?>> routes;
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final Map<Class<?>, ISyringe> syringes = new HashMap<>();

    private ARouter() {
    }

    /**
     * Unlike ARouter, whose getInstance throws until init has run, this returns the instance at
     * once; only a lookup without a context fails before init.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.appContext = application.getApplicationContext();
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The provider implementing service, or null when no routed provider does. */
    public <T> T navigation(Class<? extends T> service) {
        Context context = context(null);
        // ARouter finds a provider through a compile-time index keyed by service name; here the
        // route table is scanned in HashMap order, so with two matching implementations the pick
        // is unspecified.
        for (Class<?> type : routes(context).values()) {
            if (service.isAssignableFrom(type) && IProvider.class.isAssignableFrom(type)) {
                return service.cast(provider(context, type));
            }
        }
        return null;
    }

    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Context from = context(context);
        Class<?> target = routes(from).get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "There is no route matched, path = [" + postcard.getPath() + "]");
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return provider(from, target);
        }
        Intent intent = new Intent(from, target).putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = () -> {
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }

    /** Fills target's @Autowired fields through its generated <Class>$$ARouter$$Autowired class. */
    public void inject(Object target) {
        ISyringe syringe;
        synchronized (syringes) {
            syringe = syringes.get(target.getClass());
            if (syringe == null) {
                try {
                    syringe = (ISyringe) Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true,
                            target.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "No injector for " + target.getClass().getName(), e);
                    // A class with no injector is looked up again on every call, while ARouter's
                    // autowired service blacklists it after the first miss.
                    return;
                }
                syringes.put(target.getClass(), syringe);
            }
        }
        syringe.inject(target);
    }

    private Context context(Context given) {
        if (given != null) {
            return given;
        }
        if (appContext == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return appContext;
    }

    private synchronized IProvider provider(Context context, Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            try {
                provider = (IProvider) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create provider " + type.getName(), e);
            }
            provider.init(context.getApplicationContext());
            providers.put(type, provider);
        }
        return provider;
    }

    /** Built once: each manifest activity and each listed provider that carries @Route. */
    private synchronized Map<String, Class<?>> routes(Context context) {
        if (routes != null) {
            return routes;
        }
        Map<String, Class<?>> found = new HashMap<>();
        // Routes come from manifest activities and the services list read at run time, not from
        // ARouter's generated route group classes.
        ClassLoader loader = ARouter.class.getClassLoader();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo activity : activities) {
                    register(found, activity.name, loader);
                }
            }
            Enumeration<URL> lists = loader.getResources("META-INF/services/" + IProvider.class.getName());
            while (lists.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(lists.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        line = line.replaceAll("#.*", "").trim();
                        if (!line.isEmpty()) {
                            register(found, line, loader);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | IOException e) {
            throw new IllegalStateException("Cannot read the route table", e);
        }
        routes = found;
        return routes;
    }

    private static void register(Map<String, Class<?>> found, String className, ClassLoader loader) {
        try {
            Class<?> type = Class.forName(className, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                found.put(route.path(), type);
            }
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "Route class not found: " + className);
        }
    }
}
