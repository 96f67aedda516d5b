package com.dallato.model;

import android.graphics.RectF;

/**
 * One photo slot of a template.
 */
public class PhotoItem {
    /**
     * Where the photo sits, in fractions of the template's width and height.
     */
    public final RectF bound;

    public PhotoItem(RectF bound) {
        this.bound = bound;
    }
}
