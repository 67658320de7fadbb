package model;

/**
 * A status file: its name, path and time.
 */
public class ImageItem {
    private String name;
    private String path;
    private long lastModified;
    private boolean selected;
    private boolean downloaded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Marks the status as saved. */
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
