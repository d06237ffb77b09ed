package com.welrenex;

/**
 * Layout information a ViewBinder places a view with; LayoutParamsHolder carries Android layout
 * params.
 */
public interface ViewLayout {
}
