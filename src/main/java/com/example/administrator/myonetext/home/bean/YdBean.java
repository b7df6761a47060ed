/*
 * Holds one response record: String status, message and amount fields, plus two lists,
 * roomCategorys of id/name pairs and roomDailyMonies of rows. The classes only store values and do
 * no sums or conversions, so every amount arrives and leaves as text. The lists start null, and
 * the getters return the stored references.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class YdBean {

    /**
     * status : 200
     * message : 1
     * kkContent : 五菱中经
     * myHongBao : 0
     * dmAllMoney : 16.990000
     * dmRoomMoney : 6.680000
     * dmRoomCashMoney : 0.00000
     * roomHongBao : 0
     * roomStock : 8380.010000
     * roomCategorys : [{"cId":"21","categoryName":"微风空调"},{"cId":"22","categoryName":"跑车"},{"cId":"23","categoryName":"轿车"},{"cId":"180","categoryName":"玩具0601"},{"cId":"181","categoryName":"玩具0602"},{"cId":"182","categoryName":"玩具0603"},{"cId":"183","categoryName":"玩具0604"},{"cId":"184","categoryName":"玩具0605"},{"cId":"185","categoryName":"玩具0606"},{"cId":"186","categoryName":"玩具0607"},{"cId":"187","categoryName":"玩具0608"},{"cId":"188","categoryName":"玩具0609"},{"cId":"189","categoryName":"玩具0610"},{"cId":"190","categoryName":"玩具0611"},{"cId":"191","categoryName":"玩具0612"},{"cId":"192","categoryName":"玩具0613"},{"cId":"193","categoryName":"玩具0614"},{"cId":"194","categoryName":"玩具0615"},{"cId":"195","categoryName":"玩具0616"},{"cId":"196","categoryName":"玩具0617"},{"cId":"197","categoryName":"玩具0618"},{"cId":"198","categoryName":"玩具0619"},{"cId":"199","categoryName":"玩具0620"}]
     * roomDailyMonies : [{"LiveTime":"2018-07-23","sgRoomCashMoney":"0.0000","sgRoomMoney":"5.9700","sgRoomHongBao":"0.0000","roomCnt":229},{"LiveTime":"2018-07-13","sgRoomCashMoney":"0.0000","sgRoomMoney":"0.4900","sgRoomHongBao":"0.0000","roomCnt":150},{"LiveTime":"2018-07-12","sgRoomCashMoney":"0.0000","sgRoomMoney":"0.1200","sgRoomHongBao":"0.0000","roomCnt":56},{"LiveTime":"2018-07-11","sgRoomCashMoney":"0.0000","sgRoomMoney":"0.0800","sgRoomHongBao":"0.0000","roomCnt":33}]
     */

    private String status;
    /**
     * status above is a String even though the example value 200 looks numeric, so a check must
     * compare text, e.g. "200".equals(getStatus()).
     */
    private String message;
    private String kkContent;
    private String myHongBao;
    /**
     * The amounts are text with six decimal places in the example, e.g. dmAllMoney 16.990000. new
     * BigDecimal keeps that scale of 6, while Double.parseDouble yields 16.99, so choose the parse
     * by whether trailing zeros matter for display.
     */
    private String dmAllMoney;
    private String dmRoomMoney;
    private String dmRoomCashMoney;
    private String roomHongBao;
    private String roomStock;
    /**
     * Both lists stay null until their setters run, so loops over getRoomCategorys or
     * getRoomDailyMonies need a null check first.
     */
    private List<RoomCategorysBean> roomCategorys;
    private List<RoomDailyMoniesBean> roomDailyMonies;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getKkContent() {
        return kkContent;
    }

    public void setKkContent(String kkContent) {
        this.kkContent = kkContent;
    }

    public String getMyHongBao() {
        return myHongBao;
    }

    public void setMyHongBao(String myHongBao) {
        this.myHongBao = myHongBao;
    }

    public String getDmAllMoney() {
        return dmAllMoney;
    }

    public void setDmAllMoney(String dmAllMoney) {
        this.dmAllMoney = dmAllMoney;
    }

    public String getDmRoomMoney() {
        return dmRoomMoney;
    }

    public void setDmRoomMoney(String dmRoomMoney) {
        this.dmRoomMoney = dmRoomMoney;
    }

    public String getDmRoomCashMoney() {
        return dmRoomCashMoney;
    }

    public void setDmRoomCashMoney(String dmRoomCashMoney) {
        this.dmRoomCashMoney = dmRoomCashMoney;
    }

    public String getRoomHongBao() {
        return roomHongBao;
    }

    public void setRoomHongBao(String roomHongBao) {
        this.roomHongBao = roomHongBao;
    }

    public String getRoomStock() {
        return roomStock;
    }

    public void setRoomStock(String roomStock) {
        this.roomStock = roomStock;
    }

    public List<RoomCategorysBean> getRoomCategorys() {
        return roomCategorys;
    }

    public void setRoomCategorys(List<RoomCategorysBean> roomCategorys) {
        this.roomCategorys = roomCategorys;
    }

    public List<RoomDailyMoniesBean> getRoomDailyMonies() {
        return roomDailyMonies;
    }

    public void setRoomDailyMonies(List<RoomDailyMoniesBean> roomDailyMonies) {
        this.roomDailyMonies = roomDailyMonies;
    }

    /**
     * cId is a String, and the example shows the ids quoted. Sorting by it as text therefore puts
     * "180" before "21", because the first characters compare '1' below '2'.
     */
    public static class RoomCategorysBean {
        /**
         * cId : 21
         * categoryName : 微风空调
         */

        private String cId;
        private String categoryName;

        /**
         * The accessor is getCId, with a capital C, although the field is cId.
         */
        public String getCId() {
            return cId;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }

    /**
     * Each row holds a LiveTime text value, three amount strings and an int roomCnt. In the
     * example the amounts have four decimals, e.g. sgRoomMoney 5.9700.
     */
    public static class RoomDailyMoniesBean {
        /**
         * LiveTime : 2018-07-23
         * sgRoomCashMoney : 0.0000
         * sgRoomMoney : 5.9700
         * sgRoomHongBao : 0.0000
         * roomCnt : 229
         */

        private String LiveTime;
        private String sgRoomCashMoney;
        private String sgRoomMoney;
        private String sgRoomHongBao;
        /**
         * roomCnt is the only int in this file, so it reads 0 when never set, while the String
         * fields read null.
         */
        private int roomCnt;

        public int getRoomCnt() {
            return roomCnt;
        }

        public void setRoomCnt(int roomCnt) {
            this.roomCnt = roomCnt;
        }

        /**
         * The field LiveTime is capitalized but the getter is getLiveTime. The value is kept as
         * year-month-day text, so sorting rows by it as strings matches date order only while
         * every value keeps that zero-padded form.
         */
        public String getLiveTime() {
            return LiveTime;
        }

        public void setLiveTime(String LiveTime) {
            this.LiveTime = LiveTime;
        }

        public String getSgRoomCashMoney() {
            return sgRoomCashMoney;
        }

        public void setSgRoomCashMoney(String sgRoomCashMoney) {
            this.sgRoomCashMoney = sgRoomCashMoney;
        }

        public String getSgRoomMoney() {
            return sgRoomMoney;
        }

        public void setSgRoomMoney(String sgRoomMoney) {
            this.sgRoomMoney = sgRoomMoney;
        }

        public String getSgRoomHongBao() {
            return sgRoomHongBao;
        }

        public void setSgRoomHongBao(String sgRoomHongBao) {
            this.sgRoomHongBao = sgRoomHongBao;
        }


    }
}
