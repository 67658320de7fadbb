package model;

import database.AssetCopier;

/**
 * One caption: a row of its category's list and a page of the pager.
 */
public class StatusPage {
    private final AssetCopier store;
    private final int id;
    private final String name;
    private final String subname;
    private final String text;
    private final int read;
    private final int bookmark;

    public StatusPage(AssetCopier store, int id, String name, String subname, String text, int read, int bookmark) {
        this.store = store;
        this.id = id;
        this.name = name;
        this.subname = subname;
        this.text = text;
        this.read = read;
        this.bookmark = bookmark;
    }

    public String getName() {
        return name;
    }

    public String getSubname() {
        return subname;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return text;
    }

    /** How many times the caption was viewed. */
    public int getRead() {
        return read;
    }

    public int getBookmark() {
        return bookmark;
    }

    /** Counts one more view of this caption in the database. */
    public void recordView() {
        store.recordView(id);
    }
}
