/*
 * Holds one page of the order list response that ThirdOrderFragment parses with Gson: a count, a
 * status, an optional message and the Msg array of orders. Each order carries a nested RoomerList.
 * Under Gson's default naming, field names must match the JSON keys exactly. So the top-level keys
 * are lower case except Msg, and every order and RoomerList key starts with a capital letter.
 */
package com.example.administrator.myonetext.home.hotelorder.bean;

import java.util.List;

public class HotelOrderBean {

    /**
     * count and status are ints. The fragment reads the same two keys with JSONObject.getInt
     * first, and reads getMsg only when count is nonzero and status is 1.
     */
    private int count;
    private int status;
    private String message;
    /**
     * Capitalised to match the Msg key. It is null when the key is absent, and the fragment's
     * addAll then throws into its catch, which rolls the page back.
     */
    private List<MsgBean> Msg;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public void setMsg(List<MsgBean> Msg) {
        this.Msg = Msg;
    }

    /**
     * One order row, appended to the fragment's list and shown by its adapter. All values are
     * Strings, so Gson stores a JSON number sent for keys such as RoomCount or RoomTotelPrice as
     * its text, and any arithmetic on them needs parsing first.
     */
    public static class MsgBean {

        private String OrderId;
        private String OrdersId;
        private String StoreName;
        private String RoomName;
        private String RoomCount;
        private String AddTime;
        private String RoomPicture;
        private String RoomFeatures;
        private String RoomTotelPrice;
        private String RedPacket;
        private String Payment;
        private String OrderNo;
        /**
         * Nested RoomerListBean entries for this order; null when the key is absent.
         */
        private List<RoomerListBean> RoomerList;

        public String getRoomCount() {
            return RoomCount;
        }

        public void setRoomCount(String roomCount) {
            RoomCount = roomCount;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getOrdersId() {
            return OrdersId;
        }

        public void setOrdersId(String OrdersId) {
            this.OrdersId = OrdersId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getRoomName() {
            return RoomName;
        }

        public void setRoomName(String RoomName) {
            this.RoomName = RoomName;
        }


        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getRoomPicture() {
            return RoomPicture;
        }

        public void setRoomPicture(String RoomPicture) {
            this.RoomPicture = RoomPicture;
        }

        public String getRoomFeatures() {
            return RoomFeatures;
        }

        public void setRoomFeatures(String RoomFeatures) {
            this.RoomFeatures = RoomFeatures;
        }

        public String getRoomTotelPrice() {
            return RoomTotelPrice;
        }

        public void setRoomTotelPrice(String RoomTotelPrice) {
            this.RoomTotelPrice = RoomTotelPrice;
        }

        public String getRedPacket() {
            return RedPacket;
        }

        public void setRedPacket(String RedPacket) {
            this.RedPacket = RedPacket;
        }

        public String getPayment() {
            return Payment;
        }

        public void setPayment(String Payment) {
            this.Payment = Payment;
        }

        public List<RoomerListBean> getRoomerList() {
            return RoomerList;
        }

        public void setRoomerList(List<RoomerListBean> RoomerList) {
            this.RoomerList = RoomerList;
        }

        /**
         * One element of RoomerList. All six values are Strings under capitalised keys, and absent
         * keys leave a field null.
         */
        public static class RoomerListBean {

            private String RoomerName;
            private String ArriveTime;
            private String LeaveTime;
            private String NightCount;
            private String ContactPhone;
            private String IdCard;

            public String getRoomerName() {
                return RoomerName;
            }

            public void setRoomerName(String RoomerName) {
                this.RoomerName = RoomerName;
            }

            public String getArriveTime() {
                return ArriveTime;
            }

            public void setArriveTime(String ArriveTime) {
                this.ArriveTime = ArriveTime;
            }

            public String getLeaveTime() {
                return LeaveTime;
            }

            public void setLeaveTime(String LeaveTime) {
                this.LeaveTime = LeaveTime;
            }

            public String getNightCount() {
                return NightCount;
            }

            public void setNightCount(String NightCount) {
                this.NightCount = NightCount;
            }

            public String getContactPhone() {
                return ContactPhone;
            }

            public void setContactPhone(String ContactPhone) {
                this.ContactPhone = ContactPhone;
            }

            public String getIdCard() {
                return IdCard;
            }

            public void setIdCard(String IdCard) {
                this.IdCard = IdCard;
            }
        }
    }
}
