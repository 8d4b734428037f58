/*
 * Builds the header bar inside one FrameLayout. A left group holds the logo, home and search
 * images, and a right group holds three CustomIcon tabs. Each click is forwarded to the registered
 * OnTopBarItemClickListener as a fixed index, and some clicks also make the tab group visible
 * again. The constructor's steps run in a fixed order because each step uses views or helpers
 * created by an earlier one.
 */
package org.quavalor.shop.sample.ui.common_ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.quavalor.shop.R;
import org.quavalor.shop.sample.utils.animation.LayoutParamsUtils;
import org.quavalor.shop.sample.utils.animation.Utils;

public class TopBar extends FrameLayout {

    private ImageView searchView;
    private CustomIcon features, product, comments;
    private LinearLayout productTabs;
    private ImageView tscoShopView;
    private ImageView homeView;

    private OnTopBarItemClickListener onTopBarItemClickListener;

    private LayoutParamsUtils layoutParamsUtils;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init has to come first: it creates the LayoutParamsUtils and the left-group views that
        // getTopBarLeft and getTopBarRight use.
        init();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Horizontal padding of 48 on the left and 16 on the right, converted through
        // Utils.pxFromDp, with no vertical padding.
        setPadding(Utils.pxFromDp(getContext(), 48),
                Utils.pxFromDp(getContext(), 0),
                Utils.pxFromDp(getContext(), 16),
                Utils.pxFromDp(getContext(), 0));
        addView(getTopBarLeft());
        // productTabs is assigned here, before setListeners, whose click handlers reference it.
        addView(productTabs = getTopBarRight());
        setListeners();
    }

    private void init() {
        layoutParamsUtils = new LayoutParamsUtils();
        homeView = layoutParamsUtils.initIcon(R.drawable.ic_home, 36, 36, getContext(),
                Gravity.CENTER, 36, 0, 36, 0, true, true);
        searchView = layoutParamsUtils.initIcon(R.drawable.ic_search, 36, 36, getContext(),
                Gravity.CENTER, 36, 0, 36, 0, true, true);
        tscoShopView = layoutParamsUtils.initImage(R.drawable.logo, 100, 100, getContext(),
                Gravity.CENTER, 0, 0, 0, 0);
    }

    private LinearLayout getTopBarLeft() {
        LinearLayout res = new LinearLayout(getContext());
        res.setGravity(Gravity.LEFT);
        res.setOrientation(LinearLayout.HORIZONTAL);
        res.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        res.addView(tscoShopView);
        res.addView(homeView);
        res.addView(searchView);
        return res;
    }

    private LinearLayout getTopBarRight() {
        LinearLayout res = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        res.setOrientation(LinearLayout.HORIZONTAL);
        // RIGHT gravity in the FrameLayout parameters pins this group to the right edge, while the
        // left group keeps the default top-left position.
        lp.gravity = Gravity.RIGHT;
        res.setLayoutParams(lp);
        res.setGravity(Gravity.END);
        // Tab labels are given as escaped Unicode strings. The tabs are added in the order
        // comments, features, product, so the product tab ends up at the right end of the row.
        comments = new CustomIcon(getContext(), null, R.drawable.ic_comments,
                "\u0646\u0638\u0631\u0627\u062a", layoutParamsUtils);
        features = new CustomIcon(getContext(), null, R.drawable.ic_features,
                "\u0645\u0634\u062e\u0635\u0627\u062a", layoutParamsUtils);
        product = new CustomIcon(getContext(), null, R.drawable.ic_product,
                "\u0645\u062d\u0635\u0648\u0644", layoutParamsUtils);
        product.requestFocus();
        res.addView(comments);
        res.addView(features);
        res.addView(product);
        return res;
    }

    /**
     * Index mapping: product 0, comments 1, features 2, home 3, search 4. The listener is called
     * without a null check, so setOnTopBarItemClickListener must be called before any click. The
     * product, features and search clicks also set productTabs visible, undoing a hide made
     * through getProductTabs.
     */
    private void setListeners() {
        product.setOnClickListener(v -> {
            productTabs.setVisibility(VISIBLE);
            onTopBarItemClickListener.onTopBarItemClicked(0);
        });
        comments.setOnClickListener(v -> onTopBarItemClickListener.onTopBarItemClicked(1));
        features.setOnClickListener(v -> {
            productTabs.setVisibility(VISIBLE);
            onTopBarItemClickListener.onTopBarItemClicked(2);
        });
        homeView.setOnClickListener(v -> onTopBarItemClickListener.onTopBarItemClicked(3));
        searchView.setOnClickListener(v -> {
            onTopBarItemClickListener.onTopBarItemClicked(4);
            productTabs.setVisibility(VISIBLE);
        });
    }

    public void setOnTopBarItemClickListener(OnTopBarItemClickListener onTopBarItemClickListener) {
        this.onTopBarItemClickListener = onTopBarItemClickListener;
    }

    public LinearLayout getProductTabs() {
        return productTabs;
    }
}
