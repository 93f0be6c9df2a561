/*
 * Holds one person-search result: mail, name, code and an int type, with plain accessors. type is
 * not checked against any range here.
 */
package com.braretix.library.api.entity.newhouse.search;

/**
 * 找人    data
 */
public class SearchPeopleData {
    private String sUserMail;
    private String sUserName;
    private String sUserCode;
    /**
     * Defaults to 0 when never set. No shown code gives meanings to its values.
     */
    private int type;

    public String getsUserMail() {
        return sUserMail;
    }

    public void setsUserMail(String sUserMail) {
        this.sUserMail = sUserMail;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getsUserCode() {
        return sUserCode;
    }

    public void setsUserCode(String sUserCode) {
        this.sUserCode = sUserCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
