package com.vellalin.mogooece.bean;

import java.util.List;

/**
 * One page of sign-in and sign-out records of a class schedule, newest first.
 */
public class SignHistory {

    private boolean success;
    /**
     * Kept mutable: ClassRecordActivity inserts a placeholder entry at the top.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "上课" for a sign-in.
         */
        private String signType;
        private String signDate;

        public String getSignType() {
            return signType;
        }

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }
    }
}
