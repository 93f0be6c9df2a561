/*
 * Holds one pie slice: a color string for Color.parseColor, a percent on a 0–100 scale that
 * PieCircleChart.setAdapter requires to sum to 100 across slices, and value and description texts
 * that IrPieCircleChart draws beside the slice.
 */
package com.melbetor.library.widget.piechart;

/**
 * 饼图数据
 */


public class ChartDataBean {
    //饼图颜色
    private String colorString;
    //百分比
    private float  percent;
    //总值
    private String value;
    //值描述
    private String valDesc;

    /**
     * value and valDesc stay null until set, yet IrPieCircleChart draws both.
     */
    public ChartDataBean(float percent, String colorString) {
        this.percent = percent;
        this.colorString = colorString;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getColorString() {
        return colorString;
    }

    public void setColorString(String colorString) {
        this.colorString = colorString;
    }

    public String getValDesc() {
        return valDesc;
    }

    public void setValDesc(String valDesc) {
        this.valDesc = valDesc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
