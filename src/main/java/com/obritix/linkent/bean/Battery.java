/*
 * Reply wrapper: a data list of records, each holding a creation time and an admin name as plain
 * strings. There are no setters, so instances are only read once filled.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class Battery {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        private String adminName;

        public String getCreateTime() {
            return createTime;
        }

        public String getAdminName() {
            return adminName;
        }
    }
}
