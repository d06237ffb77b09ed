/*
 * Holds one serializable ad request setting. It has an enabled flag, a time, a launch type, a
 * sequence string, a placement id and an ordered list of ad type priorities. All of them are set
 * once in the constructor and read through getters.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdRequestItem implements Serializable {
    public static final long serialVersionUID = 0l;

    public final boolean enabled;

    /**
     * These are boxed Integers, so either may be null, and unboxing a null one throws
     * NullPointerException.
     */
    public final Integer time, launchType;

    public final String placementId, sequence;

    public final ArrayList<String> adTypePriorities;

    public AdRequestItem(boolean enabled, Integer time, Integer launchType, String sequence, String placementId, ArrayList<String> adTypePriorities) {
        this.enabled = enabled;
        this.time = time;
        this.launchType = launchType;
        this.sequence = sequence;
        this.placementId = placementId;
        this.adTypePriorities = adTypePriorities;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Returns the list given to the constructor, not a copy, so callers can change its contents
     * even though the field is final.
     */
    public List<String> getAdTypePriorities() {
        return adTypePriorities;
    }

    public Integer getLaunchType() {
        return launchType;
    }

    public String getSequence() {
        return sequence;
    }

    public Integer getTime() {
        return time;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
