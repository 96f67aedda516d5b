package com.dallato.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallato.model.TemplateItem;

/**
 * Holds one template's preview, an ImageView, in the single templates list.
 */
public class Horizontalsingleviewholder extends RecyclerView.ViewHolder {
    public interface OnHorizontalsingleItemClickListener {
        void onHorizontalsingleItemClick(TemplateItem templateItem);
    }

    public Horizontalsingleviewholder(View itemView) {
        super(itemView);
    }
}
