/*
 * Lets Request pull one item by position out of a loaded model.
 */
package org.quavalor.shop.sample.data.api.model;

public interface IndexableModel<V> {
   V get(int position);
}
