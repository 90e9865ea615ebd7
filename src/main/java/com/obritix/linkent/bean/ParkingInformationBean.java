/*
 * Reply for the park list, which HomeContract hands over through returnSelectPreStalls. It has one
 * entry per car park, with the park's id, name, total stalls and stalls in use. A typeStalls block
 * splits those counts into rent, temp and vip. The three inner types hold the same two fields yet
 * are separate classes, so code that treats them alike has to read each one on its own.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class ParkingInformationBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int preId;
        /**
         * The name that App.PreName holds once a car park is opened; StallJobsTest sets both to
         * the same name.
         */
        private String preName;
        private int preStalls;
        private int preUseStalls;
        /**
         * An object field, so it stays null unless the reply fills it; the same holds for rent,
         * temp and vip inside it.
         */
        private TypeStallsBean typeStalls;

        public int getPreId() {
            return preId;
        }

        public String getPreName() {
            return preName;
        }

        public int getPreStalls() {
            return preStalls;
        }

        public int getPreUseStalls() {
            return preUseStalls;
        }

        public TypeStallsBean getTypeStalls() {
            return typeStalls;
        }

        /**
         * Groups stall counts by kind. Each kind repeats the pair preTypeStalls and
         * preUseTypeStalls under the same names.
         */
        public static class TypeStallsBean {

            private RentBean rent;
            private TempBean temp;
            private VipBean vip;

            public RentBean getRent() {
                return rent;
            }

            public TempBean getTemp() {
                return temp;
            }

            public VipBean getVip() {
                return vip;
            }

            /**
             * Rent, temp and vip have identical members. A field added to one has to be added to
             * the others for code that reads all three kinds alike.
             */
            public static class RentBean {

                private int preTypeStalls;
                private int preUseTypeStalls;

                public int getPreTypeStalls() {
                    return preTypeStalls;
                }

                public int getPreUseTypeStalls() {
                    return preUseTypeStalls;
                }
            }

            public static class TempBean {

                private int preTypeStalls;
                private int preUseTypeStalls;

                public int getPreTypeStalls() {
                    return preTypeStalls;
                }

                public int getPreUseTypeStalls() {
                    return preUseTypeStalls;
                }
            }

            public static class VipBean {

                private int preTypeStalls;
                private int preUseTypeStalls;

                public int getPreTypeStalls() {
                    return preTypeStalls;
                }

                public int getPreUseTypeStalls() {
                    return preUseTypeStalls;
                }
            }
        }
    }
}
