package com.dornetec.android.chs.model;

/**
 * The "about us" text that AboutUsActivity shows.
 */
public class AboutUs {

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
