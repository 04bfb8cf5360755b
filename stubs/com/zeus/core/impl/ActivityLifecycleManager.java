/*
 * Stand-in for the Zeus SDK's lifecycle hub: ZeusPlatform.Lifecycle hands each activity callback
 * to every listener added here.
 */
package com.zeus.core.impl;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleManager {
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    private final List<ActivityLifecycleAdapter> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addActivityLifecycleListener(ActivityLifecycleAdapter listener) {
        listeners.add(listener);
    }

    public List<ActivityLifecycleAdapter> getListeners() {
        return listeners;
    }
}
