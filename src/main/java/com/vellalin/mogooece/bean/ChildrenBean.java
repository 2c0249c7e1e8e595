/*
 * Data-binding model for a list of children, each of which holds a list of courses. The top-level
 * success flag and data list, and most child and course fields, notify bound views through
 * BaseObservable when their setters run. Children and Course are nested static types. All three
 * types implement Serializable, so a whole graph can go into a Bundle or Intent extra as long as
 * the lists it holds are serializable too. Views bound to the @Bindable getters refresh on change;
 * other getters are read only when the binding evaluates.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.vellalin.mogooece.BR;

import java.io.Serializable;
import java.util.List;

public class ChildrenBean extends BaseObservable
        implements Serializable {

    private boolean success;
    /**
     * Stays null until setData runs.
     */
    private List<Children> data;

    public void setSuccess(boolean success) {
        this.success = success;
        // BR.success is the id data binding generates from the @Bindable isSuccess getter. The
        // getter and the setter must keep matching names for this id to exist.
        notifyPropertyChanged(BR.success);
    }

    public void setData(List<Children> data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    @Bindable
    public List<Children> getData() {
        return data;
    }

    public static class Children extends BaseObservable
            implements Serializable {

        private String avatar;
        private String childrenId;
        private String name;
        private boolean inClass;
        private String liveStatus;
        private boolean isCanSharedMonitor;
        private List<Course> courseList;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Bindable
        public List<Course> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
            notifyPropertyChanged(BR.courseList);
        }

        @Bindable
        public String getChildrenId() {
            return childrenId;
        }

        public void setChildrenId(String childrenId) {
            this.childrenId = childrenId;
            notifyPropertyChanged(BR.childrenId);
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(BR.name);
        }

        @Bindable
        public boolean isInClass() {
            return inClass;
        }

        public void setInClass(boolean inClass) {
            this.inClass = inClass;
            notifyPropertyChanged(BR.inClass);
        }

        @Bindable
        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
            notifyPropertyChanged(BR.liveStatus);
        }
        /**
         * Data binding drops the is prefix from a boolean getter, so isIsCanSharedMonitor yields
         * the property id BR.isCanSharedMonitor, which the setter below uses.
         */
        @Bindable
        public boolean isIsCanSharedMonitor() {
            return isCanSharedMonitor;
        }

        public void setIsCanSharedMonitor(boolean isCanSharedMonitor) {
            this.isCanSharedMonitor = isCanSharedMonitor;
            notifyPropertyChanged(BR.isCanSharedMonitor);
        }

    }

    public static class Course extends BaseObservable implements Serializable{

        private String courseId;
        private String courseName;
        private int courseType;
        private String expireTime;
        private String poster;
        private String remainCourse;

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        @Bindable
        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
            notifyPropertyChanged(BR.courseId);
        }

        @Bindable
        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
            notifyPropertyChanged(BR.courseName);
        }

        @Bindable
        public String getRemainCourse() {
            return remainCourse;
        }

        /**
         * remainCourse is held as a String, so any arithmetic on it needs parsing first.
         */
        public void setRemainCourse(String remainCourse) {
            this.remainCourse = remainCourse;
            notifyPropertyChanged(BR.remainCourse);
        }




    }




}
