/*
 * Reply with one data object: a total amount and a list of daily incomes, each a day string with
 * its amount. Nothing here checks that totalAmount equals the sum of the daily amounts; both stay
 * as the reply sent them.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class RecentIncomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double totalAmount;
        private List<IncomesBean> incomes;

        public double getTotalAmount() {
            return totalAmount;
        }

        public List<IncomesBean> getIncomes() {
            return incomes;
        }

        public static class IncomesBean {

            private String dayTime;
            private double dayAmount;

            public String getDayTime() {
                return dayTime;
            }

            public double getDayAmount() {
                return dayAmount;
            }
        }
    }
}
