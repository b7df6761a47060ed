/*
 * Mirrors a reply whose Msg list holds promoted products. Each has an id, a promotion time and
 * name, a picture, two prices, usintegral, isbaoyou and two stock values, all read only through
 * getters.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class TodayDataBean {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean {
        private String pid;
        private String pPromotionTime;
        private String pPromotionName;
        private String picurl;
        /**
         * Unlike the other product beans, the prices and usintegral are doubles, so callers get
         * numbers directly. An unset value reads 0.0, which looks the same as a real zero.
         */
        private double promotionPrice;
        private double shopprice;
        private double usintegral;
        private String isbaoyou;
        /**
         * The two stock values stay strings, so comparing or subtracting them needs parsing first.
         */
        private String i_PLockStock;
        private String i_PStock;

        public String getPid() {
            return pid;
        }

        public String getPPromotionTime() {
            return pPromotionTime;
        }

        public String getPPromotionName() {
            return pPromotionName;
        }

        public String getPicurl() {
            return picurl;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public double getShopprice() {
            return shopprice;
        }

        public double getUsintegral() {
            return usintegral;
        }

        public String getIsbaoyou() {
            return isbaoyou;
        }

        public String getI_PLockStock() {
            return i_PLockStock;
        }

        public String getI_PStock() {
            return i_PStock;
        }
    }
}
