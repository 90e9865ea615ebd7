/*
 * Reply for a stall grid: a data list of named groups, each holding its stalls. Each stall carries
 * its id, name and plate, a boolean exception flag, and three int codes: lockStatus, status and
 * type.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class LockStateBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String stallName;
        private List<StallsBean> stalls;

        public String getStallName() {
            return stallName;
        }

        public List<StallsBean> getStalls() {
            return stalls;
        }

        public static class StallsBean {

            private boolean excStatus;
            /**
             * A raw int. In StallJobsTest, dropping the lock leaves 0 at the back end and lifting
             * it leaves 1.
             */
            private int lockStatus;
            private String plateNo;
            private int stallId;
            private String stallName;
            /**
             * A raw int. In StallJobsTest, going offline leaves 4 at the back end and going back
             * online leaves 1.
             */
            private int status;
            private int type;

            public boolean isExcStatus() {
                return excStatus;
            }

            public int getLockStatus() {
                return lockStatus;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public int getStallId() {
                return stallId;
            }

            public String getStallName() {
                return stallName;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }
        }
    }
}
