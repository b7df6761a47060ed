/*
 * Holds an order preview: the integral counts and total amount, then a message list grouped by
 * shop. Each shop carries its id, name, dmYF and a proMsg list of its products. Most values are
 * read-only after parsing; only dmYF, storName and visible on a product can be set afterwards.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class OrderProductsRes {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private int useIntergal;
    private int myIntergal;
    /**
     * allAmt is a double, while each product's proPrice is kept as a string.
     */
    private double allAmt;
    private List<MessageBean> message;

    public int getUseIntergal() {
        return useIntergal;
    }

    public int getMyIntergal() {
        return myIntergal;
    }

    public double getAllAmt() {
        return allAmt;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private int bid;
        private String bName;
        /**
         * At shop level dmYF is a double. The product level has its own dmYF as a string, which is
         * a separate value.
         */
        private double dmYF;
        private List<ProMsgBean> proMsg;

        public int getBid() {
            return bid;
        }

        public String getBName() {
            return bName;
        }

        public double getDmYF() {
            return dmYF;
        }

        public List<ProMsgBean> getProMsg() {
            return proMsg;
        }

        /**
         * Each product repeats its shop's bid, so a product can be traced to its shop without its
         * parent.
         */
        public static class ProMsgBean {
            private int pid;
            private int bid;
            private String proName;
            private String proPrice;
            private int point;
            private int count;
            private String picUrl;
            private String nvc_Type1;
            private String nvc_Type2;
            /**
             * Unlike the other product fields, dmYF, storName and visible have setters. Code that
             * holds a parsed product can therefore overwrite or add these values.
             */
            private String dmYF;
            private String storName;
            private boolean visible;

            public int getPid() {
                return pid;
            }

            public int getBid() {
                return bid;
            }

            public String getProName() {
                return proName;
            }

            public String getProPrice() {
                return proPrice;
            }

            public int getPoint() {
                return point;
            }

            public int getCount() {
                return count;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getNvc_Type1() {
                return nvc_Type1;
            }

            public String getNvc_Type2() {
                return nvc_Type2;
            }

            public String getDmYF() {
                return dmYF;
            }

            public void setDmYF(String dmYF) {
                this.dmYF = dmYF;
            }

            public void setStorName(String storName) {
                this.storName = storName;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }
        }
    }
}
