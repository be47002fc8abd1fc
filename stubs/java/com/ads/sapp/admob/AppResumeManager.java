// Stand-in for the ads SDK's app-resume manager: holds only the resume on/off and excluded-activity state.
package com.ads.sapp.admob;

import java.util.HashSet;
import java.util.Set;

public class AppResumeManager {
    private static final AppResumeManager INSTANCE = new AppResumeManager();
    /** Switched by r_2 C() (on) and z() (off). */
    boolean enabled;
    private final Set<Class<?>> excluded = new HashSet<>();

    public static AppResumeManager getInstance() {
        return INSTANCE;
    }

    public void disableResumeForActivity(Class<?> activityClass) {
        excluded.add(activityClass);
    }

    public boolean isResumeEnabled() {
        return enabled;
    }

    public boolean isExcluded(Class<?> activityClass) {
        return excluded.contains(activityClass);
    }
}
