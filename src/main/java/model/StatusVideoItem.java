package model;

/**
 * A status video.
 */
public class StatusVideoItem extends ImageItem {
}
