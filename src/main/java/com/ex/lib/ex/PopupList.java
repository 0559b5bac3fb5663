/*
 * Holds pop-up list settings; Position has a single value, EAbove.
 */
package com.ex.lib.ex;

/**
 * Settings of the library's pop-up button lists.
 */
public class PopupList {

    /**
     * Where a pop-up list opens relative to the view it belongs to.
     */
    public enum Position {
        EAbove
    }
}
