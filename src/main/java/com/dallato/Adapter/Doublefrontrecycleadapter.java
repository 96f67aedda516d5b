package com.dallato.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallato.model.TemplateItem;

import java.util.ArrayList;

/**
 * Shows the double templates as the single list shows its own, handing a clicked template to the
 * double listener.
 */
public class Doublefrontrecycleadapter extends Horizontalrecycleadapter {
    public Doublefrontrecycleadapter(Context context, int headerMode, ArrayList<TemplateItem> templates, DoubleViewholder.OnDoubleItemClickListener listener) {
        super(context, headerMode, templates, listener::onDoubleItemClick);
    }

    @NonNull
    @Override
    public DoubleViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoubleViewholder(inflateItem(parent));
    }
}
