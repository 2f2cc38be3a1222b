/*
 * Gson fills the private fields by reflection, which is why there are no setters. Renaming a field
 * stops its JSON key from being read, and a missing key leaves null or 0.
 */
package lib.base.app.module.bean;

/**
 * A Bilibili download's entry.json, read with Gson: the field names are the JSON keys. type_tag
 * names the folder that holds the video parts.
 */
public class BiliEntryInfo {
    private String type_tag;
    private String title;
    private String cover;
    private int total_time_milli;

    public String getType_tag() {
        return type_tag;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getTotal_time_milli() {
        return total_time_milli;
    }
}
