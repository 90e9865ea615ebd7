/*
 * Reply listing offline reasons, each with an id and a name. The check flag is the only field with
 * a setter, which lets a caller mark an entry as picked after parsing.
 */
package com.obritix.linkent.bean;

import java.util.List;

public class DownlineReason {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
