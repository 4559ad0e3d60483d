/*
 * Sends package added, removed and replaced events to listeners registered under a type string,
 * through a lazily created singleton. All listeners live in one static map that is locked on its
 * own monitor, so registration, removal and dispatch are serialized. Listeners are called on the
 * dispatching thread, in registration order, while that lock is held.
 */
package com.tencent.iwan.basicapi.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * An event dispatcher for framework.
 */
public class EventDispatcher2 {

    public static EventDispatcher2 getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Static, so every instance shares it. Keys are event types, and each list holds at most one
     * entry per listener, compared by equals.
     */
    private static final Map<String, List<Listener>> LISTENERS = new HashMap<>();

    /**
     * Looks up the listeners for type and calls onPackageReplaced on each in order; an unknown
     * type or an empty list does nothing.
     */
    public void onPackageReplaced(String type) {
        synchronized (LISTENERS) {
            List<Listener> listeners = null;

            if (LISTENERS.containsKey(type)) {
                listeners = LISTENERS.get(type);
            }

            if (listeners == null || listeners.size() == 0) {
                return;
            }
            for (Listener listener : listeners) {
                listener.onPackageReplaced(type);
            }
        }
    }

    /**
     * Same as onPackageReplaced, but calls onPackageAdded.
     */
    public void onPackageAdded(String type) {
        synchronized (LISTENERS) {
            List<Listener> listeners = null;

            if (LISTENERS.containsKey(type)) {
                listeners = LISTENERS.get(type);
            }

            if (listeners == null || listeners.size() == 0) {
                return;
            }
            for (Listener listener : listeners) {
                listener.onPackageAdded(type);
            }
        }
    }

    /**
     * Same as onPackageReplaced, but calls onPackageRemoved.
     */
    public void onPackageRemoved(String type) {
        synchronized (LISTENERS) {
            List<Listener> listeners = null;

            if (LISTENERS.containsKey(type)) {
                listeners = LISTENERS.get(type);
            }

            if (listeners == null || listeners.size() == 0) {
                return;
            }
            for (Listener listener : listeners) {
                listener.onPackageRemoved(type);
            }
        }
    }

    /**
     * The list for a type is created on its first registration. A listener already present is not
     * added again, so registering it twice still delivers each event once.
     */
    public void register(String type, Listener listener) {
        synchronized (LISTENERS) {
            List<Listener> listeners = null;
            if (LISTENERS.containsKey(type)) {
                listeners = LISTENERS.get(type);
            }
            if (listeners == null) {
                listeners = new ArrayList<>();
                LISTENERS.put(type, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removes the matching listener. An unknown type or an absent listener is a no-op, and an
     * emptied list stays in the map, where dispatch treats it as having no listeners.
     */
    public void unregister(String type, Listener listener) {
        synchronized (LISTENERS) {
            List<Listener> listeners = null;
            if (LISTENERS.containsKey(type)) {
                listeners = LISTENERS.get(type);
            }
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    private EventDispatcher2() {

    }

    // Holds the singleton instance
    private static class Holder {
        /**
         * Created the first time getInstance touches Holder, because the JVM initializes a class
         * lazily.
         */
        private static final EventDispatcher2 INSTANCE = new EventDispatcher2();
    }

    /**
     * Each callback receives the type it was dispatched under, so one listener registered for
     * several types can tell the events apart.
     */
    public interface Listener {
        /**
         * @param type 事件类型
         */
        void onPackageAdded(String type);

        void onPackageRemoved(String type);

        void onPackageReplaced(String type);
    }
}
