package com.examples.filemanager;

/**
 * One promoted app of the store list; the field names match the keys of its JSON entries.
 */
public class CustomAds {
    public int id;
    public String name;
    public String pkg;
    public String logo_url;
    public String trend;

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getTrend() {
        return trend;
    }
}
