package com.dallato.model;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * One frame template: its preview image and its photo slots. Equality is identity, so a template
 * is found in a list only as the same instance the loader returned.
 */
public class TemplateItem {
    private final int preview;
    private final ArrayList<PhotoItem> photoItemList = new ArrayList<>();

    /**
     * Takes the preview's drawable resource id and one bound for each photo slot.
     */
    public TemplateItem(int preview, RectF... bounds) {
        this.preview = preview;
        for (RectF bound : bounds) {
            photoItemList.add(new PhotoItem(bound));
        }
    }

    public int getPreview() {
        return preview;
    }

    public ArrayList<PhotoItem> getPhotoItemList() {
        return photoItemList;
    }
}
