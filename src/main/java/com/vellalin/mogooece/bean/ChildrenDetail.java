package com.vellalin.mogooece.bean;

import java.util.List;

/**
 * A child's detail: status in the store and the courses the child attends.
 */
public class ChildrenDetail {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String storeName;
        private boolean inClass;
        /**
         * "0" when live monitoring is available.
         */
        private String liveStatus;
        private boolean isCanSharedMonitor;
        private List<CourseListBean> courseList;

        public String getName() {
            return name;
        }

        public String getStoreName() {
            return storeName;
        }

        public boolean isInClass() {
            return inClass;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public boolean isIsCanSharedMonitor() {
            return isCanSharedMonitor;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {

            private String courseName;
            /**
             * Lessons left, as whole-number text.
             */
            private String remainCourse;
            /**
             * 0 for a course counted in lessons; any other type runs until expireTime.
             */
            private int courseType;
            private String poster;
            /**
             * Last day of the course; ClassListAdapter appends " 23:59:59" before converting it.
             */
            private String expireTime;
            private int scheduleId;

            public String getCourseName() {
                return courseName;
            }

            public String getRemainCourse() {
                return remainCourse;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getPoster() {
                return poster;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public int getScheduleId() {
                return scheduleId;
            }
        }
    }
}
