/*
 * Maps one row of the t_article table for ORMLite and Java serialization: an article's id, title,
 * summary, body, category id, industry name and two visibility strings, each with a getter and
 * setter. Only articleId is required; every other column may be null.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_article")
public class ArticleModel implements Serializable {
    /**
     * articleId is the primary key supplied by the caller, not generated, so each saved article
     * needs a unique non-null id set first; saving two with the same id conflicts.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String articleId;//-- 文章编号
    /**
     * Nullable columns accept a missing value without a database error.
     */
    @DatabaseField(canBeNull = true)
    private String title;//-- 标题
    @DatabaseField(canBeNull = true)
    private String introduction;//-- 文章简介
    @DatabaseField(canBeNull = true)
    private String content;//-- 内容
    @DatabaseField(canBeNull = true)
    private String articleCatId;//-- 文章类别
    @DatabaseField(canBeNull = true)
    private String industryName;//-- 所属行业
    /**
     * Both visibility values are stored as text; the code here places no limit on what they
     * contain.
     */
    @DatabaseField(canBeNull = true)
    private String visiable;
    @DatabaseField(canBeNull = true)
    private String visiableHz;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticleCatId() {
        return articleCatId;
    }

    public void setArticleCatId(String articleCatId) {
        this.articleCatId = articleCatId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getVisiable() {
        return visiable;
    }

    public void setVisiable(String visiable) {
        this.visiable = visiable;
    }

    public String getVisiableHz() {
        return visiableHz;
    }

    public void setVisiableHz(String visiableHz) {
        this.visiableHz = visiableHz;
    }
}
