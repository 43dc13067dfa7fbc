/*
 * An ORMLite entity keyed by a string productsId, with three nullable string columns and plain
 * accessors; column names follow the field names.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A product, stored in t_products.
 */
@DatabaseTable(tableName = "t_products")
public class ProductsModel {

    /**
     * productsId is not generated and must be set before the row is created; creating a duplicate
     * id fails.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String productsId;//--产品id
    /**
     * productsNo and productsName may both be null, since only the id is required.
     */
    @DatabaseField(canBeNull = true)
    private String productsNo;//--产品编号
    @DatabaseField(canBeNull = true)
    private String productsName;//--产品名称
    @DatabaseField(canBeNull = true)
    private String description;//--描述

    public String getProductsId() {
        return productsId;
    }

    public void setProductsId(String productsId) {
        this.productsId = productsId;
    }

    public String getProductsNo() {
        return productsNo;
    }

    public void setProductsNo(String productsNo) {
        this.productsNo = productsNo;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
