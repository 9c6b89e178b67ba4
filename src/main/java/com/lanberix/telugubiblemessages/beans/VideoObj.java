/*
 * Holds one parsed row and has no setters; ApiHelper.readSheet fills it from the name, imageUrl,
 * videoUrl and type keys, leaving null for any key the row lacks.
 */
package com.lanberix.telugubiblemessages.beans;

/**
 * One row of a sheet. videoUrl holds a video id, a web page URL or a sheet name, depending on the
 * card.
 */
public class VideoObj {
    private String name;
    private String imageUrl;
    private String videoUrl;
    private String type;

    public VideoObj(String name, String imageUrl, String videoUrl, String type) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getType() {
        return type;
    }
}
