/*
 * An ORMLite entity keyed by a string customerId, with six nullable string columns and plain
 * accessors. It is not Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A customer or supplier, stored in t_customer.
 */
@DatabaseTable(tableName = "t_customer")
public class CustomerModel {

    /**
     * customerId is not generated; set it before creating the row, since a second row with the
     * same id fails.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String customerId;//--客户id
    /**
     * customerNo is a separate column from the id and carries no uniqueness constraint.
     */
    @DatabaseField(canBeNull = true)
    private String customerNo;//--客户编号
    @DatabaseField(canBeNull = true)
    private String name;//--名称
    @DatabaseField(canBeNull = true)
    private String tel;//--电话
    @DatabaseField(canBeNull = true)
    private String email;//--邮箱
    @DatabaseField(canBeNull = true)
    private String address;//--地址
    @DatabaseField(canBeNull = true)
    private String remark;//--备注

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
