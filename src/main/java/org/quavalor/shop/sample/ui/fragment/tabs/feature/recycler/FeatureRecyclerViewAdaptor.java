/*
 * Shows the entries of a String-to-String map as rows, one FeaturesItem per row, with the key as
 * the title and the value as the description. It keeps a reference to the caller's map, so the
 * rows reflect whatever the map holds when the adapter is next notified. Row order follows the
 * map's iteration order.
 */
package org.quavalor.shop.sample.ui.fragment.tabs.feature.recycler;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.quavalor.shop.R;

public class FeatureRecyclerViewAdaptor extends RecyclerView.Adapter<FeatureRecyclerViewAdaptor.FeaturesViewHolder> {

    /**
     * The map is not copied here. Its owner mutates it and then calls notifyDataSetChanged.
     */
    private HashMap<String,String> featuresHM;

    public FeatureRecyclerViewAdaptor(HashMap<String,String> featuresList) {
        featuresHM = featuresList;
    }

    @Override
    public FeaturesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not consulted, so every row uses the same code-built FeaturesItem.
        FeaturesItem view = new FeaturesItem(parent.getContext(), null);
        return new FeaturesViewHolder(view);

    }

    @Override
    public void onBindViewHolder(FeaturesViewHolder holder, int position) {
        // Turns the key set into an array on every bind and indexes it by position. The order
        // holds only while the map is not modified between binds, and each call costs time in
        // proportion to the map size.
        String key = (String) featuresHM.keySet().toArray()[position];
        String value = featuresHM.get(key);
        holder.getTitleTextView().setText(key);
        // Values made only of ASCII letters, digits, spaces and the listed punctuation get the
        // item's END gravity. Any other character switches the row to START. The value must be
        // non-null here.
        if (!value.matches("^[\\+\\.\\,\\-\\.a-zA-Z0-9 ]*$")) {
            holder.getDescriptionTextView().setGravity(Gravity.START);
        } else {
            holder.getDescriptionTextView().setGravity(Gravity.END);
        }
        holder.getDescriptionTextView().setText(value);

        // Every row except the last shows the divider drawable. The last row clears it, which
        // matters because a recycled holder may still carry the drawable from an earlier position.
        if (position != featuresHM.size() - 1) {
            holder.getLineView().setBackgroundResource(R.drawable.lines);
        } else {
            holder.getLineView().setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        // An empty map gives zero rows.
        return featuresHM.size();
    }


    /**
     * Caches the three child views of its FeaturesItem so that binding does not have to look them
     * up again.
     */
    public class FeaturesViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView descriptionView;
        private final View lineView;

        public FeaturesViewHolder(FeaturesItem itemView) {
            super(itemView);
            titleView = itemView.getTitleTV();
            descriptionView = itemView.getDescriptionTV();
            lineView = itemView.getLineView();
        }

        public TextView getTitleTextView() {
            return titleView;
        }

        public TextView getDescriptionTextView() {
            return descriptionView;
        }

        public View getLineView() {
            return lineView;
        }
    }
}
