/*
 * Holds one product's feature entry as Gson parses it from the features endpoint. @SerializedName
 * maps the space-containing keys "main category" and "sub category" onto camel-case fields.
 */
package org.quavalor.shop.sample.data.api.model.product_feature;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ProductFeatureModel {
    private int id;
    private String name;
    private String model;
    @SerializedName("main category")
    private String mainCategory;
    @SerializedName("sub category")
    private String subCategory;
    /**
     * Free-form name-to-value pairs taken from the JSON properties key. The getter hands out this
     * same map, so any change a caller makes shows up here.
     */
    private HashMap<String, String> properties;

    public ProductFeatureModel(int id, String name, String model, String mainCategory, String subCategory, HashMap<String, String> properties) {
        this.id = id;
        this.name = name;
        this.model = model;
        this.mainCategory = mainCategory;
        this.subCategory = subCategory;
        this.properties = properties;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }
}
