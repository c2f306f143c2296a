package com.app.rojgarresult.adapter;

/**
 * One list entry. Callers reuse the slots: a tool keeps its colour in id and the category it
 * opens in image, another category keeps its colour in image.
 */
public class Category {
    String id;
    String name;
    String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
