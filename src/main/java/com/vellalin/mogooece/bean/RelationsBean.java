package com.vellalin.mogooece.bean;

import java.util.List;

/**
 * Relation list (father, mother, ...). MainActivity stores data as JSON under "relations", and the
 * relation pickers read it back as a list of Relations.
 */
public class RelationsBean {

    private boolean success;
    private List<Relations> data;

    public boolean isSuccess() {
        return success;
    }

    public List<Relations> getData() {
        return data;
    }

    public static class Relations {

        /**
         * Sent back to the server as the relationship value.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
