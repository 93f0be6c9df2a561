/*
 * Carries one project list row. Its text fields cover name, address, region, open times, image
 * URL, status descriptions, progress and coordinates. Its integer fields hold the building ID,
 * sale status, info-build status and call records, and a nested InfoBuildContent sits alongside
 * them. The class has getters only and never assigns a field itself, so unfilled Strings read as
 * null and unfilled ints as 0.
 */
package com.braretix.library.api.entity.fangjiaassistant.project.projectlist;

public class ProjectListItem {
    private String sEarliestOpenTime;
    private String sOpenTime;
    private String sImgUrl;
    private String sAddress;
    private String sRegion;


    private String sName;
    private String sSaleStatusDes;
    private String sInfoBuildStatusDes;
    private String sCompleteProgress;
    /**
     * Longitude and latitude are held as Strings, so any numeric use has to parse them and handle
     * null or malformed text.
     */
    private String sLon;
    private String sLat;

    private int iBuildingID;
    private int iSaleStatus;
    private int iInfoBuildStatus;
    private int iTelRecords;

    /**
     * Null unless something outside this class fills it, so check it before reading its counters.
     */
    private InfoBuildContent infoBuildContent;

    public String getsLon() {
        return sLon;
    }

    public String getsCompleteProgress() {
        return sCompleteProgress;
    }

    public int getiSaleStatus() {
        return iSaleStatus;
    }

    public String getsLat() {
        return sLat;
    }

    public String getsSaleStatusDes() {
        return sSaleStatusDes;
    }

    public int getiInfoBuildStatus() {
        return iInfoBuildStatus;
    }

    public String getsInfoBuildStatusDes() {
        return sInfoBuildStatusDes;
    }

    public int getiTelRecords() {
        return iTelRecords;
    }

    public String getsOpenTime() {
        return sOpenTime;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public int getiBuildingID() {
        return iBuildingID;
    }

    public String getsAddress() {
        return sAddress;
    }

    public String getsName() {
        return sName;
    }

    public String getsRegion() {
        return sRegion;
    }

    public InfoBuildContent getInfoBuildContent() {
        return infoBuildContent;
    }

    public String getsEarliestOpenTime() {
        return sEarliestOpenTime;
    }
}
