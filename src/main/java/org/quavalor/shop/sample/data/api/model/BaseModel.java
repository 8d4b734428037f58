/*
 * Holds a description and standard string set once at construction; both list models extend it to
 * carry these beside their items.
 */
package org.quavalor.shop.sample.data.api.model;

public class BaseModel {
   private String description;
   private String standard;

   public BaseModel(String description, String standard) {
      this.description = description;
      this.standard = standard;
   }

   public String getDescription() {
      return description;
   }

   public String getStandard() {
      return standard;
   }
}
