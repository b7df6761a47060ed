/*
 * Holds a list of stores from the Msg key. Each store has id, name, main picture, logo and grade
 * fields, plus a nested pros list that carries only a picture URL per product.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class OneDataRes {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        private String bid;
        private String bname;
        private String bpicmain;
        private String blogopic;
        private String b_Grade;
        private String b_gradeType;
        /**
         * An absent pros key leaves this list null rather than empty.
         */
        private List<ProsBean> pros;

        public String getBid() {
            return bid;
        }

        public String getBname() {
            return bname;
        }

        public String getBpicmain() {
            return bpicmain;
        }

        public String getBlogopic() {
            return blogopic;
        }

        public String getB_Grade() {
            return b_Grade;
        }

        public String getB_gradeType() {
            return b_gradeType;
        }

        public List<ProsBean> getPros() {
            return pros;
        }

        public static class ProsBean {
            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
