package kd;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (no analytics service is reached from here).
 * getInstance() is the app's analytics instance; its field a is the client whose zzy(name, params)
 * logs an event. The events are kept in memory, in the order they were logged.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public final Client a = new Client();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static final class Client {
        public final List<String> events = Collections.synchronizedList(new ArrayList<>());

        /**
         * params are dropped; Firebase Analytics logs them with the event.
         */
        public void zzy(String name, Bundle params) {
            events.add(name);
        }
    }

    /** The same client under the name other callers read. */
    public final Client delegate = a;

    public void logEvent(String name, Bundle params) {
        a.zzy(name, params);
    }

    /** The user properties as the app last set them. */
    public final java.util.Map<String, String> userProperties = new java.util.HashMap<>();

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
