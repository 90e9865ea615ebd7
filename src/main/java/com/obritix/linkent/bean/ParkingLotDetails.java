/*
 * Reply for one stall's details, as a single data object. It holds an int betty, a resetStatus
 * flag, exception and fault names, mobile and plate, an order number, and several times. All the
 * times are kept as strings rather than parsed dates.
 */
package com.obritix.linkent.bean;

public class ParkingLotDetails {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int betty;
        /**
         * In StallJobsTest, a stall whose back-end resetStatus is true is refused a reset with a
         * toast, and no dialog opens.
         */
        private boolean resetStatus;
        private String excName;
        private String faultName;
        private String mobile;
        private String plate;
        /**
         * Times stay unparsed strings; any formatting or time arithmetic is left to the code that
         * shows them.
         */
        private String approachTime;
        private String downTime;
        private String orderNo;
        private String startTime;
        private String startDate;

        public int getBetty() {
            return betty;
        }

        public boolean isResetStatus() {
            return resetStatus;
        }

        public String getExcName() {
            return excName;
        }

        public String getFaultName() {
            return faultName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPlate() {
            return plate;
        }

        public String getApproachTime() {
            return approachTime;
        }

        public String getDownTime() {
            return downTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
