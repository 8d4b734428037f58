/*
 * Fetches a list model through a supplied Retrofit call, keeps it under a SoftReference, and
 * answers each request by reading one item at a position. While a fetch runs, new requests only
 * overwrite the stored position and listener. The pending response is therefore delivered once, to
 * the latest listener at the latest position. A failed or unsuccessful response notifies no one.
 */
package org.quavalor.shop.sample.data.api.services;

import java.lang.ref.SoftReference;

import org.quavalor.shop.sample.data.api.model.IndexableModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class Request<K, V> {

   interface CallNetwork<K> {
      Call<K> callNetwork();
   }

   // index of the requested item in the loaded model
   private int position;

   // load state statement
   private boolean isLoading;

   // refer to data model
   private SoftReference<K> model;

   // notify request state
   private OnResponse<V> listener;

   private final CallNetwork<K> caller;

   Request(CallNetwork<K> caller) {
      this.caller = caller;
   }

   public void request(int position, OnResponse<V> listener) {
      this.listener = listener;
      this.position = position;
      call();
   }


   private void notifyResponse() {
      if (listener != null) listener.onNext(read(model.get(), position));
   }


   private void call() {
      if (isLoading) return;

      // A cached model is reused unless the garbage collector has cleared the soft reference; in
      // that case the list is fetched again.
      if (model != null && model.get() != null) notifyResponse();
      else {
         isLoading = true;
         caller.callNetwork().enqueue(new Callback<K>() {
            @Override
            public void onResponse(Call<K> call, Response<K> response) {
               isLoading = false;
               if (response.isSuccessful()) {
                  model = new SoftReference<>(response.body());
                  notifyResponse();
               }
            }

            @Override
            public void onFailure(Call<K> call, Throwable t) {
               isLoading = false;
            }
         });
      }
   }

   /**
    * Only models that implement IndexableModel can be read; any other type throws
    * UnsupportedOperationException.
    */
   private V read(K loaded, int position) {
      if (!(loaded instanceof IndexableModel))
         throw new UnsupportedOperationException("Request can't parse model");
      else return ((IndexableModel<V>) loaded).get(position);
   }
}
