/*
 * Shows a list of strings as radio buttons that act as one single-choice group. A tap stores the
 * tapped position both in selectedPosition and in the process-wide
 * Constant.selectedPlayerModePosition, then rebinds every row so that only that row stays checked.
 * setListData swaps the list and rebinds in the same way.
 */
package com.app.yacinetv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yacinetv.R;
import com.app.yacinetv.utils.Constant;

import java.util.List;

public class AdapterViewType extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<String> items;
    /**
     * -1 matches no position, so the first bind checks no row.
     */
    private int selectedPosition = -1;

    public AdapterViewType(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setListData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the root
        // of item_view_type must be a RadioButton, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_type, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RadioButton radioButton = (RadioButton) holder.itemView;
        radioButton.setText(items.get(position));
        // Every notifyDataSetChanged comes back through here, and this line is what unchecks the
        // row tapped before.
        radioButton.setChecked(position == selectedPosition);
        radioButton.setOnClickListener(view -> {
            selectedPosition = position;
            Constant.selectedPlayerModePosition = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
