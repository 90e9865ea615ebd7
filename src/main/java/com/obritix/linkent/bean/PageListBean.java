/*
 * Paged reply: a list of days, each with a day label, a total number, its entries as
 * EveryDayCountListBean, and an isBeforeSame flag.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class PageListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String day;
        private double number;
        private List<EveryDayCountListBean> dayDetails;
        private boolean isBeforeSame;

        public String getDay() {
            return day;
        }

        public double getNumber() {
            return number;
        }

        public List<EveryDayCountListBean> getDayDetails() {
            return dayDetails;
        }

        /**
         * The getter is named getIsBeforeSame, not isBeforeSame, so code reading the flag has to
         * call this exact name.
         */
        public boolean getIsBeforeSame() {
            return isBeforeSame;
        }

        /**
         * The only setter in the type; it writes the isBeforeSame field.
         */
        public void setBeforeSame(boolean beforeSame) {
            isBeforeSame = beforeSame;
        }
    }
}
