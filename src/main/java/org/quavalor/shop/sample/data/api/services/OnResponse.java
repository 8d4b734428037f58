/*
 * Callback that Request invokes with the item read at the requested position.
 */
package org.quavalor.shop.sample.data.api.services;

public interface OnResponse<V> {
   void onNext(V model);
}
