package com.vellalin.mogooece.bean;

import java.util.List;

/**
 * Home banners: each entry has a poster image and the page it links to.
 */
public class BannerBean {

    private boolean success;
    private List<ListEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public List<ListEntity> getData() {
        return data;
    }

    public static class ListEntity {

        private String poster;
        private String linkUrl;

        public String getPoster() {
            return poster;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
