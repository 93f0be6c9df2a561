/*
 * Holds one comment record with a building reference, score, text, date, like count and image
 * list. All scalar values, including the ID, score and like count, are strings. Only the image
 * list has logic, because its getter creates the list on demand.
 */
package com.braretix.library.api.entity.Analyst;

import java.util.ArrayList;

public class AnalystCommentBean {
    private String iCommentID;
    private String iBuildingID;
    private String sBuildingTitle;
    private String sScore;
    private String sComment;
    private String sDate;
    private String sLikeNum;
    private ArrayList<String> images;

    public String getiCommentID() {
        return iCommentID;
    }

    public void setiCommentID(String iCommentID) {
        this.iCommentID = iCommentID;
    }

    public String getiBuildingID() {
        return iBuildingID;
    }

    public void setiBuildingID(String iBuildingID) {
        this.iBuildingID = iBuildingID;
    }

    public String getsBuildingTitle() {
        return sBuildingTitle;
    }

    public void setsBuildingTitle(String sBuildingTitle) {
        this.sBuildingTitle = sBuildingTitle;
    }

    public String getsScore() {
        return sScore;
    }

    public void setsScore(String sScore) {
        this.sScore = sScore;
    }

    public String getsComment() {
        return sComment;
    }

    public void setsComment(String sComment) {
        this.sComment = sComment;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String getsLikeNum() {
        return sLikeNum;
    }

    public void setsLikeNum(String sLikeNum) {
        this.sLikeNum = sLikeNum;
    }

    /**
     * Never returns null: when images is unset or was set to null, a new empty list is created and
     * stored, so items added to the returned list stay in this bean.
     */
    public ArrayList<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    /**
     * Stores the caller's list reference as given; a null stored here becomes a fresh empty list
     * on the next getImages call.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
