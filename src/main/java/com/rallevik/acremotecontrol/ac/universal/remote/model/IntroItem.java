/*
 * Immutable data for one onboarding page: the title and description text, plus image, a drawable
 * resource id that BasePagerAdapter passes to setImageResource.
 */
package com.rallevik.acremotecontrol.ac.universal.remote.model;

/**
 * One onboarding page.
 */
public class IntroItem {
    public final String title;
    public final String description;
    public final int image;

    public IntroItem(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }
}
