/*
 * Reply listing charges, each with a plate, an amount and start and stop times as strings. Amounts
 * are doubles, so a sum over many entries can pick up binary rounding error.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class RealTimeChargeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String plateNo;
        private double orderAmount;
        private String startTime;
        private String stopTime;

        public String getPlateNo() {
            return plateNo;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }
    }
}
