package com.personal.adsdk;

/**
 * One entry of a stored more-apps list. The link is a store package name or a web address.
 */
public class MoreAppItem {
    /**
     * id and status have no getters and can be read only as package fields.
     */
    String id, name, link, iconUrl, status;

    public MoreAppItem(String id, String name, String link, String iconUrl, String status) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.iconUrl = iconUrl;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
