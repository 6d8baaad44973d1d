/*
 * Holds the parsed promotion JSON: Gson fills sort_type and list by field name, and
 * getCustomAdsList returns that same list.
 */
package com.examples.filemanager;

import java.util.ArrayList;

public class CustomAdsList {
    public String sort_type;
    public ArrayList<CustomAds> list;

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public ArrayList<CustomAds> getCustomAdsList() {
        return list;
    }

    public void setCustomAdsList(ArrayList<CustomAds> list) {
        this.list = list;
    }
}
