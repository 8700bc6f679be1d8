/*
 * Resolves session-scoped objects from the injector and caches one instance per type in the
 * current DbSession. It also keeps a process-wide registry of listeners per type. Without a bound
 * session, getSessionScoped returns whatever the injector gives, with no caching. register and
 * listenersFor both create a type's listener registry on first use, under a lock on the shared
 * map.
 */
package com.misalia.basis.blob;

import com.google.inject.Injector;
import com.misalia.basis.listener.Listener;
import com.misalia.basis.listener.ListenerRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

public final class ServiceLocator {

    private static final Map<Class, ListenerRegistry> instanceCache =
            new HashMap<>();
    @Inject
    static Injector injector;
    @Inject
    static SessionLifecycle sessionLifecycle;

    public static <T extends SessionScoped> T getSessionScoped(
            Class<T> targetClass) {
        Optional<DbSession> currentSession = sessionLifecycle.findSession();
        if (currentSession.isEmpty()) {
            return injector.getInstance(targetClass);
        }
        // Cached under ServiceLocator.class as owner key plus the target class, so each session
        // holds at most one instance per type.
        T result = (T) currentSession.get().getCached(ServiceLocator.class,
                targetClass);
        if (result == null) {
            result = injector.getInstance(targetClass);
            currentSession.get().putCached(ServiceLocator.class, targetClass,
                    result);
        }
        return result;
    }

    public static <T> void register(Class<T> targetClass,
            Listener<T> instance) {
        synchronized (instanceCache) {
            ListenerRegistry listenerList = instanceCache
                    .get(targetClass);
            if (listenerList == null) {
                listenerList = new ListenerRegistry();
                instanceCache.put(targetClass, listenerList);
            }
            listenerList.addListener(instance);
        }
    }

    public static <T> ListenerRegistry<T> listenersFor(Class<T> targetClass) {
        synchronized (instanceCache) {
            // The unchecked cast relies on register having stored listeners of T under this same
            // class key.
            var listenerList = (ListenerRegistry<T>) instanceCache.get(targetClass);
            if (listenerList == null) {
                listenerList = new ListenerRegistry<>();
                instanceCache.put(targetClass, listenerList);
            }
            return listenerList;
        }
    }
}
