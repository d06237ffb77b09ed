package com.welrenex;

import java.util.List;

/**
 * Height and width are boxed, so callers must allow for null before unboxing.
 */
public interface AdMediaInfo {
    public String getName();

    public Integer getHeight();

    public String getType();

    public Integer getWidth();

    public List<String> getKeywords();

    public boolean isVisible();
}
