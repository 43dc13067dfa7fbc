/*
 * An ORMLite entity with one string primary key and nine nullable string columns, each with a
 * plain getter and setter. With ORMLite's defaults each column takes its field's name, so renaming
 * a field renames its column. Because the class is Serializable, instances can be put into an
 * Intent or Bundle.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An account (cash or bank), stored in t_account; the home chart also fills accountMoney and ratio.
 */
@DatabaseTable(tableName = "t_account")
public class AccountModel implements Serializable {

    /**
     * accountId is the table's primary key and is never generated: it must be set before the row
     * is created, and creating a second row with the same id fails.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String accountId;//--账户id
    @DatabaseField(canBeNull = true)
    private String accountNo;//--账户编号
    @DatabaseField(canBeNull = true)
    private String accountName;//--账户名称
    @DatabaseField(canBeNull = true)
    private String accountType;//--账户类型
    /**
     * Amounts such as balance are kept as text, so any arithmetic has to parse them first.
     */
    @DatabaseField(canBeNull = true)
    private String balance;//--余额
    @DatabaseField(canBeNull = true)
    private String bankName;//--开户行
    @DatabaseField(canBeNull = true)
    private String bankNo;//--银行账号
    @DatabaseField(canBeNull = true)
    private String remark;//--备注
    /**
     * accountMoney and ratio are stored columns like the rest, so they persist with the row once
     * it is saved.
     */
    @DatabaseField(canBeNull = true)
    private String accountMoney;//--金额
    @DatabaseField(canBeNull = true)
    private String ratio;//--占比

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
