/*
 * An ORMLite entity keyed by a string projectId, with four nullable string columns and plain
 * accessors. QueryEventCodeActivity loads all rows and returns the chosen row's projectId as the
 * result's data URI and its projectNo as an extra.
 */
package com.eltatro.lczydl.fads_app.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A project (event) or project class, stored in t_project.
 */
@DatabaseTable(tableName = "t_project")
public class ProjectModel {

    /**
     * projectId must be set before the row is created; it is not generated, and a duplicate id
     * fails on create.
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true, unique = true)
    private String projectId;//--项目id
    @DatabaseField(canBeNull = true)
    private String projectNo;//--项目编号
    @DatabaseField(canBeNull = true)
    private String projectName;//--项目名称
    /**
     * projectClass and projectClassName are separate text columns; nothing here checks that they
     * agree.
     */
    @DatabaseField(canBeNull = true)
    private String projectClass;//--项目类别
    @DatabaseField(canBeNull = true)
    private String projectClassName;//--项目类别名称

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public String getProjectClass() {
        return projectClass;
    }

    public void setProjectClass(String projectClass) {
        this.projectClass = projectClass;
    }

    public String getProjectClassName() {
        return projectClassName;
    }

    public void setProjectClassName(String projectClassName) {
        this.projectClassName = projectClassName;
    }
}
