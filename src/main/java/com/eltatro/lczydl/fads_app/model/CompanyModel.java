/*
 * An ORMLite entity with a string primary key and six nullable string columns. companyId has a
 * setter but no getter, and unlike the account and receivable models this class is not
 * Serializable.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's company, stored in t_company.
 */
@DatabaseTable(tableName = "t_company")
public class CompanyModel {

    /**
     * The id is never generated, so setCompanyId must be called before the row is created; a
     * duplicate id fails on create.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String companyId;//--公司id
    /**
     * Every column other than the id accepts null, so a company saved with only its id is valid.
     */
    @DatabaseField(canBeNull = true)
    private String companyName;//--公司名称
    @DatabaseField(canBeNull = true)
    private String companyType;//--公司类型
    @DatabaseField(canBeNull = true)
    private String address;//--地址
    @DatabaseField(canBeNull = true)
    private String industryNo;//--行业编号
    @DatabaseField(canBeNull = true)
    private String mobile;//--电话
    @DatabaseField(canBeNull = true)
    private String email;//--邮箱

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
