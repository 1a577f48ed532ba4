/*
 * Stand-in for the Wazz ad SDK's WazzTrackedActivity (org.wazzapps.sdk), which no registry here
 * serves: the name under which an activity is tracked.
 */
package org.wazzapps.sdk;

public interface WazzTrackedActivity {

    String getActivityName();
}
