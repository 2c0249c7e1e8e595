package com.vellalin.mogooece.bean;

import java.util.List;

/**
 * One page of a child's course records (teacher's report after each lesson).
 */
public class RecordBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String courseName;
        private String teacherName;
        private String reportTime;
        private String appetite;
        private String sleepQuality;
        private String state;
        private String referenceInfo;
        private String counselling;
        /**
         * Comma-separated image URLs; null or empty when the record has no photos.
         */
        private String imgUrls;
        /**
         * Not sent by the server: the tab the user last picked on this row (0 state, 1 reference
         * info, 2 counselling).
         */
        private int tabSelected;

        public String getCourseName() {
            return courseName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getReportTime() {
            return reportTime;
        }

        public String getAppetite() {
            return appetite;
        }

        public String getSleepQuality() {
            return sleepQuality;
        }

        public String getState() {
            return state;
        }

        public String getReferenceInfo() {
            return referenceInfo;
        }

        public String getCounselling() {
            return counselling;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public int getTabSelected() {
            return tabSelected;
        }

        public void setTabSelected(int tabSelected) {
            this.tabSelected = tabSelected;
        }
    }
}
