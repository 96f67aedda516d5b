package com.dallato.utils;

import android.graphics.RectF;

import com.dallato.Activity.R;
import com.dallato.model.TemplateItem;

import java.util.ArrayList;

/**
 * The single frame templates, holding one or two photos.
 */
public class Singlefronttemplate {
    /**
     * Builds a new list on every call, so callers may keep and compare the instances they get.
     */
    public static ArrayList<TemplateItem> loadTemplates() {
        ArrayList<TemplateItem> templates = new ArrayList<>();
        templates.add(new TemplateItem(R.drawable.single_1, new RectF(0.1f, 0.1f, 0.9f, 0.9f)));
        templates.add(new TemplateItem(R.drawable.single_2, new RectF(0.05f, 0.1f, 0.5f, 0.9f), new RectF(0.5f, 0.1f, 0.95f, 0.9f)));
        templates.add(new TemplateItem(R.drawable.single_3, new RectF(0.2f, 0.15f, 0.8f, 0.75f)));
        templates.add(new TemplateItem(R.drawable.single_4, new RectF(0.1f, 0.05f, 0.9f, 0.5f), new RectF(0.1f, 0.5f, 0.9f, 0.95f)));
        return templates;
    }
}
