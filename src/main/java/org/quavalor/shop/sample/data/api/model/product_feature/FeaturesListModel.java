/*
 * Wraps the feature list from the features endpoint together with the inherited description and
 * standard. It implements get(position) by indexing straight into that list, so Request can read
 * one ProductFeatureModel. An out-of-range position throws IndexOutOfBoundsException.
 */
package org.quavalor.shop.sample.data.api.model.product_feature;

import java.util.ArrayList;

import org.quavalor.shop.sample.data.api.model.BaseModel;
import org.quavalor.shop.sample.data.api.model.IndexableModel;

public class FeaturesListModel extends BaseModel implements IndexableModel<ProductFeatureModel> {
   private ArrayList<ProductFeatureModel> products;

   public FeaturesListModel(String description, String standard, ArrayList<ProductFeatureModel> products) {
      super(description, standard);
      this.products = products;
   }

   private ArrayList<ProductFeatureModel> getProducts() {
      return products;
   }

   @Override
   public ProductFeatureModel get(int position) {
      return getProducts().get(position);
   }
}
