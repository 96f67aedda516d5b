/*
 * Binds each template to one reused preview row: onCreateViewHolder inflates the row through
 * inflateItem, onBindViewHolder puts the template's preview drawable on it and wires the click,
 * and getItemCount reads the shared list's size. The double list's adapter extends this class,
 * reusing inflateItem and the binding and swapping only the holder type.
 */
package com.dallato.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallato.Activity.R;
import com.dallato.model.TemplateItem;

import java.util.ArrayList;

/**
 * Shows the single templates as previews. The list is kept, not copied, so the caller may refill
 * it in place. A click on a preview hands its template to the listener.
 */
public class Horizontalrecycleadapter extends RecyclerView.Adapter<Horizontalsingleviewholder> {
    public final Context context;
    public final int headerMode;
    /**
     * Held by reference, so binding and counting read the caller's current contents; after
     * refilling it in place, the caller must notify the adapter so RecyclerView rebinds.
     */
    public final ArrayList<TemplateItem> templates;
    public final Horizontalsingleviewholder.OnHorizontalsingleItemClickListener listener;

    public Horizontalrecycleadapter(Context context, int headerMode, ArrayList<TemplateItem> templates, Horizontalsingleviewholder.OnHorizontalsingleItemClickListener listener) {
        this.context = context;
        this.headerMode = headerMode;
        this.templates = templates;
        this.listener = listener;
    }

    public final View inflateItem(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row take its layout params from the list.
        return LayoutInflater.from(context).inflate(R.layout.template_item, parent, false);
    }

    @NonNull
    @Override
    public Horizontalsingleviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Horizontalsingleviewholder(inflateItem(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Horizontalsingleviewholder holder, int position) {
        final TemplateItem templateItem = templates.get(position);
        ((ImageView) holder.itemView).setImageResource(templateItem.getPreview());
        // Set on every bind because holders are recycled; the lambda captures this position's
        // template, so a reused row reports the template it now shows.
        holder.itemView.setOnClickListener(v -> listener.onHorizontalsingleItemClick(templateItem));
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }
}
