/*
 * Shows a list of OperationItem records as rows in a RecyclerView and opens the options screen for
 * the row that is tapped. onCreateViewHolder inflates a row, and the holder looks up its three
 * views once. onBindViewHolder then fills them from the item at the given position. A click reads
 * the title back from the tapped row's own name view and passes it as the "OperationType" extra to
 * OptionsActivity, so the text on screen is what picks the operation.
 */
package com.branezo.rapidmaths;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branezo.rapidmaths.model.OperationItem;

import java.util.ArrayList;

public final class OperationsAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept as given, not copied, so later edits the caller makes to it are seen by
     * getItemCount and onBindViewHolder.
     */
    private final ArrayList<OperationItem> items;

    public OperationsAdapter(ArrayList<OperationItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new OperationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // This cast holds because onCreateViewHolder creates nothing but OperationViewHolder
        // instances.
        OperationViewHolder operationViewHolder = (OperationViewHolder) holder;
        operationViewHolder.titleView.setText(items.get(i).title);
        operationViewHolder.timeView.setText(items.get(i).time);
        operationViewHolder.iconView.setImageResource(items.get(i).icon);
    }

    public final static class OperationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The context is taken from the inflated row, and onClick later uses it to start the next
         * activity.
         */
        private final Context context;
        private final TextView titleView;
        private final TextView timeView;
        private final ImageView iconView;

        OperationViewHolder(View view) {
            super(view);
            context = view.getContext();
            titleView = (TextView) view.findViewById(R.id.operation_name);
            timeView = (TextView) view.findViewById(R.id.time_spent);
            iconView = (ImageView) view.findViewById(R.id.operation_icon);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The name comes from the clicked view rather than from items, so the extra carries
            // exactly the text that was last bound to this row.
            String operationName = ((TextView) view.findViewById(R.id.operation_name)).getText().toString();
            Intent intent = new Intent(context, OptionsActivity.class);
            intent.putExtra("OperationType", operationName);
            context.startActivity(intent);
        }
    }

}
