/*
 * A plain holder with no ORMLite annotations, so ORMLite never stores it in a table; values are
 * only set and read through its accessors.
 */
package com.eltatro.lczydl.fads_app.model;

/**
 * One period of the industry average analysis.
 */
public class DataSortModel {

    private String year;//--年
    private String month;//--月
    private String day;//--日
    /**
     * The two numbers are doubles that default to 0.0 when never set, while the date parts stay
     * null.
     */
    private double income;//--收入
    private double retainedProfits;//--净利润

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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getRetainedProfits() {
        return retainedProfits;
    }

    public void setRetainedProfits(double retainedProfits) {
        this.retainedProfits = retainedProfits;
    }
}
