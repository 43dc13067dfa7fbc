package com.eltatro.lczydl.fads_app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A project class with its projects, as business/initPage sends them.
 */
public class ProjectVoModel implements Serializable {

    private String projectClassName;//--项目类别名称
    private List<ListProjectBean> listProject;//--项目列表

    public String getProjectClassName() {
        return projectClassName;
    }

    public void setProjectClassName(String projectClassName) {
        this.projectClassName = projectClassName;
    }

    public List<ListProjectBean> getListProject() {
        return listProject;
    }

    public void setListProject(List<ListProjectBean> listProject) {
        this.listProject = listProject;
    }

    /**
     * One project of a class; isTitle marks the rows the picker adds for class names.
     */
    public static class ListProjectBean implements Serializable {

        private String projectId;//--项目id
        private String projectNo;//--项目编号
        private String projectName;//--项目名称
        private boolean isTitle;//--是否为标题行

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

        public boolean isTitle() {
            return isTitle;
        }

        public void setIsTitle(boolean isTitle) {
            this.isTitle = isTitle;
        }
    }
}
