/*
 * Holds six integer values that are exposed through getters only. Nothing in this class assigns
 * them, so each getter returns 0 for an instance that nothing outside has filled in.
 */
package com.braretix.library.api.entity.fangjiaassistant.project.projectlist;

public class InfoBuildContent {
    private int iEvaluationReport;
    private int iEvaluationArticle;
    private int iOneRoomOnePrice;
    private int iRecommendedRating;
    private int iPriceByCric;
    private int iProjectPointDiagram;

    public int getiEvaluationReport() {
        return iEvaluationReport;
    }

    public int getiEvaluationArticle() {
        return iEvaluationArticle;
    }

    public int getiOneRoomOnePrice() {
        return iOneRoomOnePrice;
    }

    public int getiRecommendedRating() {
        return iRecommendedRating;
    }

    public int getiPriceByCric() {
        return iPriceByCric;
    }

    public int getiProjectPointDiagram() {
        return iProjectPointDiagram;
    }

}
