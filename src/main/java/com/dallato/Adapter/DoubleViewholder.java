package com.dallato.Adapter;

import android.view.View;

import com.dallato.model.TemplateItem;

/**
 * Holds one template's preview in the double templates list, shown as in the single list.
 */
public class DoubleViewholder extends Horizontalsingleviewholder {
    public interface OnDoubleItemClickListener {
        void onDoubleItemClick(TemplateItem templateItem);
    }

    public DoubleViewholder(View itemView) {
        super(itemView);
    }
}
