/*
 * Defines a single-method callback that is handed an int id.
 */
package org.quavalor.shop.sample.ui.fragment.tabs;

public interface OnProductTabClickListener {
    void onProductTabClicked(int id);
}
