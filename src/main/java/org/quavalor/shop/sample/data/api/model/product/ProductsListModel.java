/*
 * Wraps the product list from the products endpoint together with the inherited description and
 * standard. get(position) indexes straight into that list, so an out-of-range position throws
 * IndexOutOfBoundsException.
 */
package org.quavalor.shop.sample.data.api.model.product;

import java.util.ArrayList;

import org.quavalor.shop.sample.data.api.model.BaseModel;
import org.quavalor.shop.sample.data.api.model.IndexableModel;

public class ProductsListModel extends BaseModel implements IndexableModel<ProductModel> {
   private ArrayList<ProductModel> products;

   public ProductsListModel(String description, String standard, ArrayList<ProductModel> products) {
      super(description, standard);
      this.products = products;
   }

   private ArrayList<ProductModel> getProducts() {
      return products;
   }

   @Override
   public ProductModel get(int position) {
      return getProducts().get(position);
   }
}
