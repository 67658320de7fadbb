package model;

/**
 * A saved status: a picture or a video.
 */
public class StatusImageItem extends ImageItem {
    private boolean video;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
