/*
 * Assembles image URLs as endpoint + "unsafe/" + optional "fit-in/" + optional "WxH/" + image
 * path. A Thumbor holds the slash-terminated endpoint, and each inner builder gathers options
 * through chained calls before toUrl() reads that endpoint.
 */
package com.app.foodboydriver.thumbor;

/**
 * Builds Thumbor image URLs (unsafe mode): the server resizes the image to the size the URL asks.
 */
public class Thumbor {

    private final String endpoint;

    private Thumbor(String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    public static Thumbor create(String endpoint) {
        return new Thumbor(endpoint);
    }

    public ThumborUrlBuilder buildImage(String image) {
        return new ThumborUrlBuilder(image);
    }

    public class ThumborUrlBuilder {
        private final String image;
        private int width, height;
        private boolean resize, fitIn;

        ThumborUrlBuilder(String image) {
            this.image = image;
        }

        public ThumborUrlBuilder resize(int width, int height) {
            this.width = width;
            this.height = height;
            resize = true;
            return this;
        }

        public ThumborUrlBuilder fitIn() {
            fitIn = true;
            return this;
        }

        public String toUrl() {
            return endpoint + "unsafe/" + (fitIn ? "fit-in/" : "") + (resize ? width + "x" + height + "/" : "") + image;
        }
    }
}
