package com.eltatro.lczydl.fads_app.model;

/**
 * A person in the financial talent pool; resume is HTML.
 */
public class TalentPoolModel {

    private String personnelId;//--人员id
    private String name;//--姓名
    private String sexHz;//--性别
    private String birthday;//--出生日期
    private String phone;//--电话
    private String email;//--邮箱
    private String resume;//--简历

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSexHz() {
        return sexHz;
    }

    public void setSexHz(String sexHz) {
        this.sexHz = sexHz;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }
}
