// Stand-in for AndroidEventBus (org.simple.eventbus), not served: only the members this app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tag-based event bus: post(event, tag) calls, on the main thread, every method annotated
 * {@code @Subscriber(tag = tag)} of a registered object whose single parameter accepts the event
 * (primitive parameters take their boxed values). Registering an object twice has no effect.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    /**
     * Subscribers are held by strong references until unregister in this stub, while
     * AndroidEventBus holds them through weak references.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || subscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1
                        && seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(event, tag));
        }
    }

    private void deliver(Object event, String tag) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    if (m.getAnnotation(Subscriber.class).tag().equals(tag) && accepts(m.getParameterTypes()[0], event)) {
                        targets.add(new Object[]{entry.getKey(), m});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            Object subscriber = target[0];
            synchronized (this) {
                if (!subscribers.containsKey(subscriber)) continue;
            }
            // An exception from a subscriber method propagates out of post here, while
            // AndroidEventBus catches it and prints its stack trace.
            try {
                ((Method) target[1]).invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        // A null event reaches each subscriber whose parameter is not primitive in this stub,
        // while AndroidEventBus logs a null event and delivers nothing.
        if (event == null) return !type.isPrimitive();
        if (type.isPrimitive()) type = box(type);
        return type.isInstance(event);
    }

    private static Class<?> box(Class<?> p) {
        if (p == boolean.class) return Boolean.class;
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return Character.class;
    }
}
