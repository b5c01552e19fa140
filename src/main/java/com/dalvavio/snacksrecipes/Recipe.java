/*
 * Holds one recipe's title, description, ingredients, directions and image URL. The full
 * constructor sets each field, and the getters only read them, since no setters exist.
 */
package com.dalvavio.snacksrecipes;

public class Recipe {
    private String title, description, ingredients;
    private String directions, imgUrl;

    /**
     * Leaves every field null.
     */
    public Recipe() {
    }

    public Recipe(String title, String description, String ingredients, String directions, String imgUrl) {
        this.title = title;
        this.description = description;
        this.ingredients = ingredients;
        this.directions = directions;
        this.imgUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDirections() {
        return directions;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
