/*
 * Mirrors a reply with the same group layout as HomeBottomBean: Msg holds groups with an id, a
 * name, a page number and a pros product list. Its products are a separate, smaller class with
 * setters, so they can be built or edited in code as well as parsed.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class RedPackageDataBean {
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
         * As an int, page reads 0 until setPage stores a number on the parsed group.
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

        public static class ProsBean {
            private String pid;
            private String pname;
            /**
             * ibuys, usintegral and shopprice stay strings even though they hold counts or prices,
             * so callers must parse them before arithmetic.
             */
            private String ibuys;
            private String usintegral;
            private String shopprice;
            private String picurl;

            /**
             * The explicit no-arg constructor lets code create an empty product and fill it field
             * by field through the setters. Each field stays null until its setter runs, so a
             * partly filled product returns null for the rest.
             */
            public ProsBean() {
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getIbuys() {
                return ibuys;
            }

            public void setIbuys(String ibuys) {
                this.ibuys = ibuys;
            }

            public String getUsintegral() {
                return usintegral;
            }

            public void setUsintegral(String usintegral) {
                this.usintegral = usintegral;
            }

            public String getShopprice() {
                return shopprice;
            }

            public void setShopprice(String shopprice) {
                this.shopprice = shopprice;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }
    }
}
