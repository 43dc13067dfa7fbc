/*
 * Serializable holder for one consulting company's profile: id, name, address, contact, phone,
 * industry number, a list of web addresses, a consultancyQQ value, and free-text sections for
 * introduction, business, partners, honours and members. It has no ORMLite annotations, so it is
 * not mapped to a database table; each field has a plain getter and setter.
 */
package com.eltatro.lczydl.fads_app.model;

import java.io.Serializable;
import java.util.List;

//        咨询公司信息
//* [名字] consultancyNames :
//* [地址] consultancyAddress :
//* [联系人]consultancyContact :
//* [联系方式]consultancyPhone :
//* [所属行业]industryNo :
//* [公司URL] consultancyURLs :
//* [公司qq] consultancyQQ :

public class ConsultancyModel implements Serializable{

    /**
     * Only identifying field; nothing here enforces that it is set or unique.
     */
    private String consultancyId;

    /**
     * Holds one string, not a list.
     */
    private String consultancyNames;

    private String consultancyAddress;

    private String consultancyContact;

    private String consultancyPhone;

    private String industryNo;

    /**
     * The only list field; Java serialization of this object also writes the list, so the list
     * implementation must itself be Serializable, as ArrayList is.
     */
    private List<String> consultancyURLs;

    private String consultancyQQ;

    /**
     * Long-form text sections follow, each a single string with no length limit in this class.
     */
    private String consultancyInfo;

    private String consultancyBusiness;

    private String consultancyPartner;

    private String consultancyHonor;

    private String consultancyMemberInfo;

    public String getConsultancyId() {
        return consultancyId;
    }

    public void setConsultancyId(String consultancyId) {
        this.consultancyId = consultancyId;
    }

    public String getConsultancyNames() {
        return consultancyNames;
    }

    public void setConsultancyNames(String consultancyNames) {
        this.consultancyNames = consultancyNames;
    }

    public String getConsultancyAddress() {
        return consultancyAddress;
    }

    public void setConsultancyAddress(String consultancyAddress) {
        this.consultancyAddress = consultancyAddress;
    }

    public String getConsultancyContact() {
        return consultancyContact;
    }

    public void setConsultancyContact(String consultancyContact) {
        this.consultancyContact = consultancyContact;
    }

    public String getConsultancyPhone() {
        return consultancyPhone;
    }

    public void setConsultancyPhone(String consultancyPhone) {
        this.consultancyPhone = consultancyPhone;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public String getConsultancyQQ() {
        return consultancyQQ;
    }

    public void setConsultancyQQ(String consultancyQQ) {
        this.consultancyQQ = consultancyQQ;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes through it alter this object,
     * and it is null until set.
     */
    public List<String> getConsultancyURLs() {
        return consultancyURLs;
    }

    /**
     * Stores the given list as is; passing null clears it.
     */
    public void setConsultancyURLs(List<String> consultancyURLs) {
        this.consultancyURLs = consultancyURLs;
    }

    public String getConsultancyInfo() {
        return consultancyInfo;
    }

    public void setConsultancyInfo(String consultancyInfo) {
        this.consultancyInfo = consultancyInfo;
    }

    public String getConsultancyBusiness() {
        return consultancyBusiness;
    }

    public void setConsultancyBusiness(String consultancyBusiness) {
        this.consultancyBusiness = consultancyBusiness;
    }

    public String getConsultancyPartner() {
        return consultancyPartner;
    }

    public void setConsultancyPartner(String consultancyPartner) {
        this.consultancyPartner = consultancyPartner;
    }

    public String getConsultancyHonor() {
        return consultancyHonor;
    }

    public void setConsultancyHonor(String consultancyHonor) {
        this.consultancyHonor = consultancyHonor;
    }

    public String getConsultancyMemberInfo() {
        return consultancyMemberInfo;
    }

    public void setConsultancyMemberInfo(String consultancyMemberInfo) {
        this.consultancyMemberInfo = consultancyMemberInfo;
    }
}
