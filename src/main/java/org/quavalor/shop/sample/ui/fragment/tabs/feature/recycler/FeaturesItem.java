/*
 * Builds one feature row in code: a horizontal pair of single-line texts above a 1 dp divider
 * line. The row is focusable; it turns both texts gray when it gains focus and white when it loses
 * it. FeatureRecyclerViewAdaptor reaches the two texts and the divider through the getters when
 * binding data.
 */
package org.quavalor.shop.sample.ui.fragment.tabs.feature.recycler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.quavalor.shop.sample.ui.common_ui.CustomTextView;
import org.quavalor.shop.sample.utils.animation.Utils;

public class FeaturesItem extends LinearLayout {

    private CustomTextView titleTV;
    private CustomTextView descriptionTV;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context passed in.
     */
    private View lineView = new View(getContext());

    public FeaturesItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // Focusability is what lets the focus listener below receive events.
        setFocusable(true);
        // The listener reads titleTV and descriptionTV, which addFeatures assigns later in this
        // constructor. Focus events only arrive after construction, so both are set by then.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                titleTV.setTextColor(Color.GRAY);
                descriptionTV.setTextColor(Color.GRAY);
            } else {
                titleTV.setTextColor(Color.WHITE);
                descriptionTV.setTextColor(Color.WHITE);
            }
        });

        // The divider spans the full width and is 1 dp tall once converted to pixels.
        lineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.pxFromDp(getContext(), 1)));

        // The orientation is vertical, so the text pair sits above the divider.
        addView(addFeatures());
        addView(lineView);

    }

    /**
     * Both texts ask for MATCH_PARENT width, and the weights share out the overflow, so the
     * weight-2 description ends up narrower than the weight-1 title. On a 900 px row the
     * description gets about 300 px and the title about 600 px, before the margin.
     */
    private LinearLayout addFeatures() {

        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        titleTV = new CustomTextView(getContext(), null, "", 18, Color.WHITE);
        descriptionTV = new CustomTextView(getContext(), null, "", 18, Color.WHITE);

        layout.setOrientation(HORIZONTAL);

        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.weight = 1f;

        LinearLayout.LayoutParams valueLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        valueLayoutParams.weight = 2f;

        titleTV.setLayoutParams(titleLayoutParams);
        // One line per text keeps every row the same height, whatever the value length.
        titleTV.setLines(1);

        // This mutates the params object already given to titleTV, so the 16 dp right margin still
        // applies.
        titleLayoutParams.rightMargin = Utils.pxFromDp(getContext(), 16);
        descriptionTV.setLayoutParams(valueLayoutParams);
        descriptionTV.setLines(1);
        // END is only the starting gravity; the adapter sets START or END for each value.
        descriptionTV.setGravity(Gravity.END);

        // The description is added first, so it sits on the start side and the title on the end
        // side.
        layout.addView(descriptionTV);
        layout.addView(titleTV);

        return layout;
    }

    public CustomTextView getTitleTV() {
        return titleTV;
    }

    public CustomTextView getDescriptionTV() {
        return descriptionTV;
    }

    public View getLineView() {
        return lineView;
    }
}
