/*
 * Declares the two GET endpoints that Retrofit implements; each path is relative to the base URL
 * set in RetrofitClientInstance.
 */
package org.quavalor.shop.sample.data.api.services;

import org.quavalor.shop.sample.data.api.model.product.ProductsListModel;
import org.quavalor.shop.sample.data.api.model.product_feature.FeaturesListModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetDataService {
    @GET("landing/get.json")
    Call<ProductsListModel> getAllProducts();

    @GET("features/get.json")
    Call<FeaturesListModel> getProductFeature();
}
