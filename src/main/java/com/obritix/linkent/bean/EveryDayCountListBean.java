/*
 * One dated entry: a date string and a detailsNumber held as a double.
 */
package com.obritix.linkent.bean;

public class EveryDayCountListBean {

    private String date;
    private double detailsNumber;

    public String getDate() {
        return date;
    }

    public double getDetailsNumber() {
        return detailsNumber;
    }
}
