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
            private String lockSn;
            private int lockStatus;
            private int pId;
            private String plateNo;
            private int preId;
            private int stallId;
            private String stallName;
            private int status;
            private int type;

            public boolean isExcStatus() {
                return excStatus;
            }

            public String getLockSn() {
                return lockSn;
            }

            public int getLockStatus() {
                return lockStatus;
            }

            public int getPId() {
                return pId;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public int getPreId() {
                return preId;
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
