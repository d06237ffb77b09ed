/*
 * Holds an ad slot's id, code, label, priority, type, order, size and size limits, plus a copied
 * list of integers. It is Serializable, and two instances are equal whenever their codes match,
 * whatever their other fields hold.
 */
package com.welrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdSlotConfig implements Serializable {
    public static final long serialVersionUID = -4358485432175755322L;
    /**
     * The constructor always overwrites this default of 100, and unlike width and height, this
     * field and maxHeight are not final.
     */
    public int maxWidth = 100;
    public int maxHeight = 100;
    public final int width;
    public final int height;
    public final boolean scalable;
    public final List<Integer> values;
    public final int type;
    public final int slotId;
    public final String label;
    public final int code;
    public final int priority;
    public final int order;

    public AdSlotConfig(
            int slotId,
            int code,
            String label,
            int priority,
            int type,
            List<Integer> values,
            int order,
            int maxWidth,
            int maxHeight, boolean scalable, int width, int height) {
        this.width = width;
        this.height = height;
        this.scalable = scalable;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Copied so that later changes to the caller's list don't reach this config; a null list
        // throws NullPointerException here.
        this.values = new ArrayList<Integer>(values);
        this.type = type;
        this.slotId = slotId;
        this.label = label;
        this.code = code;
        this.priority = priority;
        this.order = order;
    }

    public List<Integer> getValues() {

        // Returns a fresh copy on each call, so callers can change the result without touching the
        // stored list.
        return new ArrayList<Integer>(values);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    public int getSlotId() {
        return slotId;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getOrder() {
        return order;
    }

    public boolean isScalable() {
        return scalable;
    }

    @Override
    public boolean equals(Object o) {
        // Only code is compared, so two slots with different ids or labels but the same code are
        // equal, and a set or map keeps just one of them.
        return o instanceof AdSlotConfig &&
                ((AdSlotConfig) o).getCode() == getCode();
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of code, which stays consistent with equals: code 7 hashes as
        // "7", giving 55.
        return String.valueOf(getCode()).hashCode();
    }
}
