/*
 * A region filter option with an ID and a name that can hold child options of the same type, so
 * regions form a tree of any depth.
 */
package com.braretix.library.api.entity.newhouse;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterRegionItem implements Serializable {


    /**
     * iCodeID :
     * sName :
     * children : [{"iCodeID":"","sName":""}]
     */

    private String iCodeID;
    private String sName;
    /**
     * Stays null unless set, so code that walks the tree must check for null as well as empty
     * before going down a level.
     */
    private ArrayList<FilterRegionItem> children;


    public String getiCodeID() {
        return iCodeID;
    }

    public void setiCodeID(String iCodeID) {
        this.iCodeID = iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public ArrayList<FilterRegionItem> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<FilterRegionItem> children) {
        this.children = children;
    }
}
