/*
 * Maps one row of the t_business_data table for ORMLite: a business record tied to a company, with
 * its bill type, date, amount, two accounts, overdue days, receivable/payable number, customer,
 * product, project and project type, plus remark, delete flag and audit fields. DataBaseHelper
 * creates, clears and drops this table along with the others. Every value, including amount, date
 * and overdue days, is stored as a string, and each field has a plain getter and setter. Only
 * businessDataId must be non-null.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_business_data")
public class BusinessDataModel implements Serializable {

    /**
     * Caller-assigned primary key (generatedId false), so it must be set before a create; a
     * duplicate id makes the insert fail.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String businessDataId ;//--业务数据id
    @DatabaseField(canBeNull = true)
    private String companyNo ;//--公司编号
    @DatabaseField(canBeNull = true)
    private String businessDataNo ;//--业务编号
    /**
     * Bill type is stored as both number and name; nothing here keeps the pair in step, so set
     * both together.
     */
    @DatabaseField(canBeNull = true)
    private String billTypeNo ;//--关联类型no
    @DatabaseField(canBeNull = true)
    private String billTypeName ;//--关联类型name
    /**
     * Date and time fields are plain strings, so sorting or comparing them in queries is
     * text-based and orders correctly only if every writer uses one fixed-width format.
     */
    @DatabaseField(canBeNull = true)
    private String date ;//--日期
    /**
     * Amount as text: summing needs parsing, and a non-numeric value fails there, not on save.
     */
    @DatabaseField(canBeNull = true)
    private String amount; // 金额
    /**
     * Account pair stored as number plus name, in the same way as the customer, product and
     * project fields below.
     */
    @DatabaseField(canBeNull = true)
    private String diaoChuAccountNo ;//--调出账号NO
    @DatabaseField(canBeNull = true)
    private String diaoChuAccountName ;//--调出账号name
    @DatabaseField(canBeNull = true)
    private String diaoRuAccountNo ;//--调入账号no
    @DatabaseField(canBeNull = true)
    private String diaoRuAccountName ;//--调入账号name
    /**
     * Overdue days as text; a test such as greater than 30 needs parsing first, since "5" sorts
     * after "30" as text.
     */
    @DatabaseField(canBeNull = true)
    private String overdueNum ;//--逾期天数
    /**
     * Holds a receivable/payable number as text; no foreign key is declared, so no referential
     * check is made on it.
     */
    @DatabaseField(canBeNull = true)
    private String arapNo ;//--应收应付编号
    /**
     * Customer, product, project and project type each keep a number and a display name in this
     * row, so renaming the source entity elsewhere does not change rows already saved.
     */
    @DatabaseField(canBeNull = true)
    private String customerNo ;//--客户编号
    @DatabaseField(canBeNull = true)
    private String customerName ;//--客户name
    @DatabaseField(canBeNull = true)
    private String productsNo ;//--产品编号
    @DatabaseField(canBeNull = true)
    private String productsName ;//--产品name
    @DatabaseField(canBeNull = true)
    private String projectNo ; //--项目编号
    @DatabaseField(canBeNull = true)
    private String projectName ;//--项目name
    @DatabaseField(canBeNull = true)
    private String projectTypeNo ;//--项目类型编号
    @DatabaseField(canBeNull = true)
    private String projectTypeName ;//--项目类型name
    @DatabaseField(canBeNull = true)
    private String remark ;//--备注
    /**
     * deleteFlag is text with no default; a row saved without setting it holds null, so a filter
     * on a specific flag value will not match it.
     */
    @DatabaseField(canBeNull = true)
    private String deleteFlag ;//--删除标记
    /**
     * Audit fields for creator and updater ids and times, all nullable text set by the caller;
     * nothing in this class fills them automatically.
     */
    @DatabaseField(canBeNull = true)
    private String createTime ;//--创建时间
    @DatabaseField(canBeNull = true)
    private String createUserId ;//--创建人id
    @DatabaseField(canBeNull = true)
    private String updateTime ;//--更新时间
    @DatabaseField(canBeNull = true)
    private String updateUserId ;//--更新人id

    /**
     * ORMLite writes columns through the annotated fields, so these accessors serve the app's own
     * code and do no validation.
     */
    public String getBusinessDataId() {
        return businessDataId;
    }

    public void setBusinessDataId(String businessDataId) {
        this.businessDataId = businessDataId;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getBusinessDataNo() {
        return businessDataNo;
    }

    public void setBusinessDataNo(String businessDataNo) {
        this.businessDataNo = businessDataNo;
    }

    public String getBillTypeNo() {
        return billTypeNo;
    }

    public void setBillTypeNo(String billTypeNo) {
        this.billTypeNo = billTypeNo;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiaoChuAccountNo() {
        return diaoChuAccountNo;
    }

    public void setDiaoChuAccountNo(String diaoChuAccountNo) {
        this.diaoChuAccountNo = diaoChuAccountNo;
    }

    public String getDiaoChuAccountName() {
        return diaoChuAccountName;
    }

    public void setDiaoChuAccountName(String diaoChuAccountName) {
        this.diaoChuAccountName = diaoChuAccountName;
    }

    public String getDiaoRuAccountName() {
        return diaoRuAccountName;
    }

    public void setDiaoRuAccountName(String diaoRuAccountName) {
        this.diaoRuAccountName = diaoRuAccountName;
    }

    public String getDiaoRuAccountNo() {
        return diaoRuAccountNo;
    }

    public void setDiaoRuAccountNo(String diaoRuAccountNo) {
        this.diaoRuAccountNo = diaoRuAccountNo;
    }

    public String getOverdueNum() {
        return overdueNum;
    }

    public void setOverdueNum(String overdueNum) {
        this.overdueNum = overdueNum;
    }

    public String getArapNo() {
        return arapNo;
    }

    public void setArapNo(String arapNo) {
        this.arapNo = arapNo;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public String getProjectTypeNo() {
        return projectTypeNo;
    }

    public void setProjectTypeNo(String projectTypeNo) {
        this.projectTypeNo = projectTypeNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getProductsNo() {
        return productsNo;
    }

    public void setProductsNo(String productsNo) {
        this.productsNo = productsNo;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }
}
