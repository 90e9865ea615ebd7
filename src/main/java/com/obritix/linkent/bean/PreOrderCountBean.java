/*
 * Reply with one entry per car park: its id and name, the day's amount as a double and the day's
 * order count. HomeContract hands it over through returnPreOrderCount.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class PreOrderCountBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int preId;
        private String preName;
        private double dayAmount;
        private int dayOrder;

        public int getPreId() {
            return preId;
        }

        public String getPreName() {
            return preName;
        }

        public double getDayAmount() {
            return dayAmount;
        }

        public int getDayOrder() {
            return dayOrder;
        }
    }
}
