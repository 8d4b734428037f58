package org.quavalor.shop.sample.data.api.model.product;

/**
 * One item of a product's "images" or "videos" list.
 */
public class ProductImageVideo {
    private String url;

    public ProductImageVideo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
