package com.dallato.utils;

import android.graphics.RectF;

import com.dallato.Activity.R;
import com.dallato.model.TemplateItem;

import java.util.ArrayList;

/**
 * The double frame templates: two frames side by side, each holding one or two photos.
 */
public class Doublefronttemplate {
    /**
     * Builds a new list on every call, so callers may keep and compare the instances they get.
     */
    public static ArrayList<TemplateItem> loadTemplates() {
        ArrayList<TemplateItem> templates = new ArrayList<>();
        templates.add(new TemplateItem(R.drawable.double_1, new RectF(0.05f, 0.1f, 0.45f, 0.9f), new RectF(0.55f, 0.1f, 0.95f, 0.9f)));
        templates.add(new TemplateItem(R.drawable.double_2, new RectF(0.05f, 0.1f, 0.45f, 0.5f), new RectF(0.05f, 0.5f, 0.45f, 0.9f),
                new RectF(0.55f, 0.1f, 0.95f, 0.5f), new RectF(0.55f, 0.5f, 0.95f, 0.9f)));
        templates.add(new TemplateItem(R.drawable.double_3, new RectF(0.1f, 0.2f, 0.45f, 0.8f), new RectF(0.55f, 0.2f, 0.9f, 0.8f)));
        templates.add(new TemplateItem(R.drawable.double_4, new RectF(0f, 0f, 0.25f, 1f), new RectF(0.25f, 0f, 0.5f, 1f),
                new RectF(0.5f, 0f, 0.75f, 1f), new RectF(0.75f, 0f, 1f, 1f)));
        return templates;
    }
}
