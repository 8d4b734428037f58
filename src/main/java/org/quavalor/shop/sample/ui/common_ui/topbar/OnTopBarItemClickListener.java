/*
 * TopBar reports clicks through this with an index from 0 to 4.
 */
package org.quavalor.shop.sample.ui.common_ui.topbar;

public interface OnTopBarItemClickListener {
    void onTopBarItemClicked(int position);
}
