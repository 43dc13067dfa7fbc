/*
 * A plain holder with no ORMLite annotations, so it has no table; every value, the amounts
 * included, is a String with a plain getter and setter.
 */
package com.eltatro.lczydl.fads_app.model;

/**
 * One month of the profit analysis; values are text and may hold thousands separators.
 */
public class IndexDataModel {

    private String monthName;//--月份
    private String grossProfit;//--毛利润
    /**
     * The field, getter and setter all use the spelling nerPofit; any code that maps data onto
     * this class by property name has to match it.
     */
    private String nerPofit;//--净利润
    private String income;//--收入
    private String pay;//--支出

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getNerPofit() {
        return nerPofit;
    }

    public void setNerPofit(String nerPofit) {
        this.nerPofit = nerPofit;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }
}
