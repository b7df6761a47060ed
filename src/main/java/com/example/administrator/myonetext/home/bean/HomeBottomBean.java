/*
 * Mirrors a reply whose Msg list holds product groups. Each group has an id, a name, a page number
 * and a pros list of products. Each product is seven strings read back through getters. Apart from
 * page, nothing has a setter, so values come only from parsing.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class HomeBottomBean {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        private String cId;
        private String cName;
        private List<ProsBean> pros;
        /**
         * page is the one mutable field. As an int it reads 0 until a caller stores a number with
         * setPage on the parsed group.
         */
        private int page;

        public String getCId() {
            return cId;
        }

        public String getCName() {
            return cName;
        }

        public List<ProsBean> getPros() {
            return pros;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Product entry with no setters; every value is exactly the text the reply gave.
         */
        public static class ProsBean {
            private String pid;
            private String pname;
            private String picurl;
            /**
             * Prices and counts such as shopprice, iviews and ibuys stay strings, so callers must
             * parse them before any arithmetic.
             */
            private String shopprice;
            private String iviews;
            private String ibuys;
            private String usintegral;

            public String getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getShopprice() {
                return shopprice;
            }

            public String getIviews() {
                return iviews;
            }

            public String getIbuys() {
                return ibuys;
            }

            public String getUsintegral() {
                return usintegral;
            }
        }
    }
}
