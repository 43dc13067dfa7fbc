/*
 * Plain serializable holder for one row of a business-data summary: a display type, a show flag,
 * and text values such as customer name, amount, overdue count, project type, analysis object and
 * bill type, all exposed by getters and setters with no checks.
 */
package com.eltatro.lczydl.fads_app.model;

import java.io.Serializable;

public class AnalysisModel implements Serializable {

    private int type;
    /**
     * Boxed Boolean, so it starts as null, and unboxing it before it is set throws
     * NullPointerException.
     */
    private Boolean isShowView;

    /*业务数据统计*/
    private String customerName;
    /**
     * Amount and overNum are kept as text, so any arithmetic needs the caller to parse them first.
     */
    private String amount;
    private String overNum;
    private String projectTypeNo;
    private String analyseObject;
    private String billType;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getIsShowView() {
        return isShowView;
    }

    public void setIsShowView(Boolean isShowView) {
        this.isShowView = isShowView;
    }

    public String getOverNum() {
        return overNum;
    }

    public void setOverNum(String overNum) {
        this.overNum = overNum;
    }

    public String getProjectTypeNo() {
        return projectTypeNo;
    }

    public void setProjectTypeNo(String projectTypeNo) {
        this.projectTypeNo = projectTypeNo;
    }

    public String getAnalyseObject() {
        return analyseObject;
    }

    public void setAnalyseObject(String analyseObject) {
        this.analyseObject = analyseObject;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }
}
