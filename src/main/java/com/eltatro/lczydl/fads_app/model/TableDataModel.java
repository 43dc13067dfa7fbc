package com.eltatro.lczydl.fads_app.model;

/**
 * One period of the event analysis.
 */
public class TableDataModel {

    private String year;//--年
    private String month;//--月
    private String projectName;//--项目名称
    private double amount;//--金额

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
