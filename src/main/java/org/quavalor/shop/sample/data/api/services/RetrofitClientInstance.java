/*
 * Lazily builds one Retrofit service with a Gson converter and one Request per endpoint, all kept
 * in static fields. Every caller of requestProduct or requestFeature therefore shares the same
 * cached list and loading state. Callers pass a position and a listener, and the matching Request
 * decides whether to answer from its cache or fetch.
 */
package org.quavalor.shop.sample.data.api.services;

import org.quavalor.shop.sample.data.api.model.product.ProductModel;
import org.quavalor.shop.sample.data.api.model.product.ProductsListModel;
import org.quavalor.shop.sample.data.api.model.product_feature.FeaturesListModel;
import org.quavalor.shop.sample.data.api.model.product_feature.ProductFeatureModel;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

   /**
    * Retrofit requires the base URL to end with "/" so that the relative endpoint paths append
    * under it. The system property shop.baseUrl points it at another server.
    */
   private static final String BASE_URL = System.getProperty("shop.baseUrl", "https://api.example/shop/products/");
   private static GetDataService dataService;

   private static Request<ProductsListModel, ProductModel> productsRequest;
   private static Request<FeaturesListModel, ProductFeatureModel> featuresRequest;

   private static GetDataService getDataService() {
      if (dataService == null) {
         dataService = new Retrofit
            .Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GetDataService.class);
      }
      return dataService;
   }

   public static void requestProduct(int position, OnResponse<ProductModel> listener) {
      // The method reference binds the service instance that getDataService returns now, so this
      // Request keeps using that instance for every later fetch.
      if (productsRequest == null) productsRequest
         = new Request<>(getDataService()::getAllProducts);
      productsRequest.request(position, listener);
   }

   public static void requestFeature(int position, OnResponse<ProductFeatureModel> listener) {
      if (featuresRequest == null) featuresRequest
         = new Request<>(getDataService()::getProductFeature);
      featuresRequest.request(position, listener);
   }
}
