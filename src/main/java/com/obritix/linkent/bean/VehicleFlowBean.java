/*
 * Traffic reply: one data object with a total count and a tfs list of daily counts, each a day
 * string with an int. totalNumber comes as sent and is not recomputed from the list.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class VehicleFlowBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalNumber;
        private List<TfsBean> tfs;

        public int getTotalNumber() {
            return totalNumber;
        }

        public List<TfsBean> getTfs() {
            return tfs;
        }

        public static class TfsBean {

            private String dayTime;
            private int dayNumber;

            public String getDayTime() {
                return dayTime;
            }

            public int getDayNumber() {
                return dayNumber;
            }
        }
    }
}
