/*
 * An ORMLite entity for receivable and payable rows: a string primary key plus fourteen nullable
 * string columns, each with a plain getter and setter. Column names follow the field names, so a
 * rename changes the table. The class is Serializable, so a whole record can travel in an Intent
 * or Bundle. Project, customer and product appear here only by number or name, not as foreign
 * keys, so nothing in this class ties them to the other tables.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A receivable or payable record, stored in t_arap; amounts and dates are text as the server sends them.
 */
@DatabaseTable(tableName = "t_arap")
public class ArapModel implements Serializable {

    /**
     * arapId must be set before saving; ORMLite does not generate it, and a duplicate id fails on
     * create.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String arapId;//--应收应付id
    @DatabaseField(canBeNull = true)
    private String arapNo;//--应收应付编号
    @DatabaseField(canBeNull = true)
    private String projectNo;//--项目编号
    @DatabaseField(canBeNull = true)
    private String projectName;//--项目名称
    @DatabaseField(canBeNull = true)
    private String customerName;//--客户name
    @DatabaseField(canBeNull = true)
    private String productsName;//--产品name
    /**
     * The three amounts are separate text columns; no code here checks that paid and arrearage add
     * up to total.
     */
    @DatabaseField(canBeNull = true)
    private String totalAmount;//--总金额
    @DatabaseField(canBeNull = true)
    private String paidAmount;//--已付金额
    @DatabaseField(canBeNull = true)
    private String arrearageAmount;//--欠款金额
    /**
     * The field, and therefore the column, is named stratDate; the getter and setter use the same
     * spelling.
     */
    @DatabaseField(canBeNull = true)
    private String stratDate;//--开始日期
    @DatabaseField(canBeNull = true)
    private String endDate;//--结束日期
    @DatabaseField(canBeNull = true)
    private String updateTime;//--录入时间
    @DatabaseField(canBeNull = true)
    private String remark;//--备注
    /**
     * status and recordNum are free text; no values are checked here.
     */
    @DatabaseField(canBeNull = true)
    private String status;//--状态
    @DatabaseField(canBeNull = true)
    private String recordNum;//--记录数

    public String getArapId() {
        return arapId;
    }

    public void setArapId(String arapId) {
        this.arapId = arapId;
    }

    public String getArapNo() {
        return arapNo;
    }

    public void setArapNo(String arapNo) {
        this.arapNo = arapNo;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getArrearageAmount() {
        return arrearageAmount;
    }

    public void setArrearageAmount(String arrearageAmount) {
        this.arrearageAmount = arrearageAmount;
    }

    public String getStratDate() {
        return stratDate;
    }

    public void setStratDate(String stratDate) {
        this.stratDate = stratDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(String recordNum) {
        this.recordNum = recordNum;
    }
}
