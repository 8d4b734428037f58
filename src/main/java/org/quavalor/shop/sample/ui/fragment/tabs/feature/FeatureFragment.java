/*
 * Builds a product feature screen in code and fills it from a network request. onCreateView stacks
 * an empty row, a header with model, name and category, and a list of key/value features, then
 * calls getFeatures. The header and list builders assign the text views, the map and the adapter,
 * so they must run before getFeatures, whose callback writes into all of them. The map is shared
 * by reference with FeatureRecyclerViewAdaptor, so the callback fills it in place and then only
 * asks the adapter to redraw. The requested id comes from MainActivity.currentItemId, which
 * ProductFragment sets once its own product loads.
 */
package org.quavalor.shop.sample.ui.fragment.tabs.feature;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.MainActivity;
import org.quavalor.shop.sample.data.api.services.RetrofitClientInstance;
import org.quavalor.shop.sample.ui.common_ui.CustomTextView;
import org.quavalor.shop.sample.ui.fragment.tabs.feature.recycler.FeatureRecyclerViewAdaptor;
import org.quavalor.shop.sample.utils.animation.Utils;

public class FeatureFragment extends Fragment {

    private CustomTextView productName;
    private CustomTextView productCategory;
    private CustomTextView model;
    private RecyclerView recyclerView;
    /**
     * Created in addFeatures and handed to the adapter by reference; it must be filled in place,
     * since assigning a new map here would leave the adapter reading the old one.
     */
    private HashMap<String, String> featuresList;
    /**
     * Reads featuresList directly and is notified after each fetch so its rows are rebuilt from
     * the map.
     */
    FeatureRecyclerViewAdaptor adaptor;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Padding is converted from dp: 280 dp left and right and 120 dp top and bottom, which
        // keeps the content in a centered band of the screen.
        layout.setPadding(Utils.pxFromDp(getContext(), 280), Utils.pxFromDp(getContext(), 120),
                Utils.pxFromDp(getContext(), 280), Utils.pxFromDp(getContext(), 120));
        layout.setLayoutParams(layoutParams);

        LinearLayout featureSubLayout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        layout.addView(featureSubLayout);
        // The header goes after the empty sub-layout and above the feature list, since the layout
        // is vertical.
        layout.addView(addHeader());
        layout.addView(addFeatures());
        /* load info for features and header */
        getFeatures();

        return layout;
    }

    /**
     * Requests the feature record for currentItemId minus one (an id of 5 asks for 4) and applies
     * it in the callback. The null-context check drops a result that arrives after the fragment is
     * detached, before any view is touched. putAll merges into the existing map, so a key that is
     * already present takes the new value and no duplicate row appears.
     */
    private void getFeatures() {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        RetrofitClientInstance.requestFeature(((MainActivity) getActivity()).currentItemId - 1, model -> {
            if (getContext() == null) {
                return;
            }
            featuresList.putAll(model.getProperties());
            productName.setText(model.getName());
            // Shows the sub-category first, then the main category, joined by a slash.
            productCategory.setText(model.getSubCategory() + "/" + model.getMainCategory());
            // this.model is the header text view; plain model inside the lambda is the response
            // object, which shadows the field.
            this.model.setText(model.getModel());
            // Needed because the map changed without the adapter seeing it; without this call the
            // list keeps showing its earlier contents.
            adaptor.notifyDataSetChanged();
        });

    }

    /**
     * Builds a vertical, centered header card with the name/model row above the category line. It
     * also creates productCategory, which the fetch callback later fills.
     */
    private LinearLayout addHeader() {
        LinearLayout headerLayout = new LinearLayout(getContext());
        headerLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerLayout.setBackgroundResource(R.drawable.ic_back_header);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setGravity(Gravity.CENTER);

        productCategory = new CustomTextView(getContext(), null, "", 14, Color.GRAY);
        productCategory.setPadding(Utils.pxFromDp(getContext(), 16), Utils.pxFromDp(getContext(), 0),
                Utils.pxFromDp(getContext(), 16), Utils.pxFromDp(getContext(), 0));
        headerLayout.addView(headerFirstPart());
        headerLayout.addView(productCategory);
        return headerLayout;
    }

    /**
     * Builds a horizontal row with model first, then name. Both views ask for MATCH_PARENT width,
     * with weights 2 and 1. A LinearLayout then shares out the overflow by weight, so on a 900 px
     * row the model ends up about 300 px wide and the name about 600 px, before padding.
     */
    private LinearLayout headerFirstPart() {
        // Starts with a fixed initial text that the fetch callback replaces with the product name.
        productName = new CustomTextView(getContext(), null, "اسپیکر رومیزی دسکتاپ تسکو", 21, Color.WHITE);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        nameParams.weight = 1f;
        LinearLayout.LayoutParams modelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        modelParams.weight = 2f;
        productName.setLayoutParams(nameParams);
        model = new CustomTextView(getContext(), null, "", 18, Color.WHITE);
        model.setGravity(Gravity.BOTTOM);
        model.setLayoutParams(modelParams);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setPadding(Utils.pxFromDp(getContext(), 16), Utils.pxFromDp(getContext(), 0),
                Utils.pxFromDp(getContext(), 16), Utils.pxFromDp(getContext(), 0));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(model);
        linearLayout.addView(productName);
        return linearLayout;
    }

    /**
     * Wraps the feature RecyclerView and creates the shared map and adapter. getFeatures relies on
     * these fields being non-null, so this must run first.
     */
    private LinearLayout addFeatures() {

        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        featuresList = new HashMap<>();

        recyclerView = new RecyclerView(layout.getContext());
        adaptor = new FeatureRecyclerViewAdaptor(featuresList);
        // Tells RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(layout.getContext()));
        recyclerView.setAdapter(adaptor);

        LinearLayout.LayoutParams recViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(recViewLayoutParams);
        layout.addView(recyclerView);

        return layout;
    }
}
