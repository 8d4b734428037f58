/*
 * Holds one product as Gson parses it from the products endpoint. @SerializedName maps JSON keys
 * that contain spaces or differ from the field names, such as "main category" or "off", onto these
 * fields. Apart from getPrice, which scales the stored price string, the getters return their
 * fields unchanged. getTitle and getName both return the same name.
 */
package org.quavalor.shop.sample.data.api.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductModel {
    private int id;
    private String name;
    private String model;
    private String price;
    @SerializedName("main category")
    private String mainCategory;
    @SerializedName("sub category")
    private String subCategory;
    @SerializedName("images")
    private ArrayList<ProductImageVideo> productImages;
    @SerializedName("videos")
    private ArrayList<ProductImageVideo> productVideos;
    @SerializedName("link")
    private String qrImage_url;
    private String description;
    @SerializedName("off")
    private String discount;

    public ProductModel(int id, String name, String model, String price, String mainCategory, String subCategory, ArrayList<ProductImageVideo> productImages, ArrayList<ProductImageVideo> productVideos, String qrImage_url, String description, String discount) {
        this.id = id;
        this.name = name;
        this.model = model;
        this.price = price;
        this.mainCategory = mainCategory;
        this.subCategory = subCategory;
        this.productImages = productImages;
        this.productVideos = productVideos;
        this.qrImage_url = qrImage_url;
        this.description = description;
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        // Parses the price string as an int and divides by 10 with integer division, so "12345"
        // becomes "1234". A null or non-numeric price makes Integer.parseInt throw
        // NumberFormatException.
        return String.valueOf(Integer.parseInt(price) / 10);
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public ArrayList<ProductImageVideo> getProductImages() {
        return productImages;
    }

    public ArrayList<ProductImageVideo> getProductVideos() {
        return productVideos;
    }

    public String getQrImage_url() {
        return qrImage_url;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }
}
