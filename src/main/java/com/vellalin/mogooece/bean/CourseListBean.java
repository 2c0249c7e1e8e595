/*
 * Response bean holding a success flag and a list of courses. Each course is a BaseObservable
 * whose name and info getters are @Bindable, so layouts can bind to them.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

/**
 * Courses a store offers, shown on the store detail screen.
 */
public class CourseListBean {

    private boolean success;
    private List<Course> data;

    public boolean isSuccess() {
        return success;
    }

    public List<Course> getData() {
        return data;
    }

    /**
     * Observed by item_course.
     */
    public static class Course extends BaseObservable {

        private String name;
        private String info;

        /**
         * No setter fires notifyPropertyChanged, so bound views keep the values present when they
         * were bound.
         */
        @Bindable
        public String getName() {
            return name;
        }

        @Bindable
        public String getInfo() {
            return info;
        }
    }
}
