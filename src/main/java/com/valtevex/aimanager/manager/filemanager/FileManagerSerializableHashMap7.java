/*
 * Wraps two string-keyed HashMaps, one of string lists and one of Long values, in a Serializable
 * object so they can travel together where a Serializable is required.
 */
package com.valtevex.aimanager.manager.filemanager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FileManagerSerializableHashMap7 implements Serializable {

    private HashMap<String, ArrayList<String>> listHashMap;

    private HashMap<String, Long> longHashMap;

    /**
     * Returns the stored map itself, so changes made through it affect this object.
     */
    public HashMap<String, ArrayList<String>> getListHashMap() {
        return this.listHashMap;
    }

    public HashMap<String, Long> getLongHashMap() {
        return this.longHashMap;
    }

    public void setListHashMap(HashMap<String, ArrayList<String>> listHashMap) {
        this.listHashMap = listHashMap;
    }

    public void setLongHashMap(HashMap<String, Long> longHashMap) {
        this.longHashMap = longHashMap;
    }


}
