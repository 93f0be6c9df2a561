/*
 * Holds one list of T together with paging counts and user and building details;
 * ListInfoBuildEntity uses it with InfoBuildItem. The list is created lazily by getList, while the
 * other fields are plain stored values.
 */
package com.braretix.library.api.entity.fangjiaassistant.infobuild;

import java.util.ArrayList;

public class ListInfoBuildBaseBean<T> {
    // 保存list的值
    private ArrayList<T> list;

    /**
     * Stored as given: nothing checks that iTotal is at least the list size or that iPage and
     * iRows are positive.
     */
    private int iTotal; //!记录总数
    private int iPage; //!当前页码，1-n
    private int iRows; //!页码大小
    private String sUserName; //!姓名
    private String sUserTitle; //!职称
    private String sAvatarImgUrl; //!头像地址URL
    private String sBuildingImg; //!楼盘头像地址URL
    private String sBuildingName; //!楼盘名称

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getsUserTitle() {
        return sUserTitle;
    }

    public void setsUserTitle(String sUserTitle) {
        this.sUserTitle = sUserTitle;
    }

    public String getsAvatarImgUrl() {
        return sAvatarImgUrl;
    }

    public void setsAvatarImgUrl(String sAvatarImgUrl) {
        this.sAvatarImgUrl = sAvatarImgUrl;
    }

    public String getsBuildingImg() {
        return sBuildingImg;
    }

    public void setsBuildingImg(String sBuildingImg) {
        this.sBuildingImg = sBuildingImg;
    }

    public String getsBuildingName() {
        return sBuildingName;
    }

    public void setsBuildingName(String sBuildingName) {
        this.sBuildingName = sBuildingName;
    }

    /**
     * On the first call with no list set, this creates and stores an empty list, so callers can
     * add to the result without a null check. After setList(null), the next call makes a new empty
     * list.
     */
    public ArrayList<T> getList() {
        if (list == null) {
            list = new ArrayList<T>();
        }
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }
}
