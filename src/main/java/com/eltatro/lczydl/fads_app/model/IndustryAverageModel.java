/*
 * An ORMLite entity with a string primary key and two nullable string columns, each with a plain
 * getter and setter.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An industry and its average ratio, stored in t_industry_average keyed by industryNo.
 */
@DatabaseTable(tableName = "t_industry_average")
public class IndustryAverageModel {

    /**
     * industryNo must be set before the row is created; a second row with the same number fails on
     * create.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String industryNo;//--行业编号
    @DatabaseField(canBeNull = true)
    private String industryName;//--行业名称
    /**
     * The average is stored as text and must be parsed before any numeric use.
     */
    @DatabaseField(canBeNull = true)
    private String industryAverage;//--行业平均值

    public String getIndustryNo() {
        return industryNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getIndustryAverage() {
        return industryAverage;
    }

    public void setIndustryAverage(String industryAverage) {
        this.industryAverage = industryAverage;
    }
}
