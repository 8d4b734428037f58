/*
 * Declares one callback that takes no arguments and returns nothing.
 */
package org.quavalor.shop.sample.ui.fragment.tabs.product;

public interface OnVideoFinished {
    void finished();
}
