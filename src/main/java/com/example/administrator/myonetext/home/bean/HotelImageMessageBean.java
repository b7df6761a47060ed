/*
 * Mirrors a reply with one hotelInfo object. That object holds a flat set of string fields, a pros
 * list of priced entries with stock, a list of detail picture URLs and a detail text. Every class
 * is Serializable, so the whole parsed object can be handed to another screen. Nothing has
 * setters, so values come only from parsing.
 */
package com.example.administrator.myonetext.home.bean;

import java.io.Serializable;
import java.util.List;

public class HotelImageMessageBean implements Serializable {
    // JSON keys are the field names; open cases start lower case, IsSC as in HotelCollectionBean.
    private HotelInfoBean hotelInfo;

    public HotelInfoBean getHotelInfo() {
        return hotelInfo;
    }

    public static class HotelInfoBean implements Serializable {
        private String bid;
        private String bname;
        private String baddress;
        private String bpicmain;
        private String bmap;
        /**
         * IsSC keeps its capitals, so it matches only a key spelled exactly that way; a renamed
         * field would read null.
         */
        private String IsSC;
        private String pingfen;
        private String pkfphone;
        private String sign1;
        private String sign2;
        /**
         * The four b_ values stay strings, so any numeric use must parse them and cope with null
         * or empty text.
         */
        private String b_sppf;
        private String b_fwpf;
        private String b_sxpf;
        private String b_kfpf;
        /**
         * Neither list has an initializer, so each stays null until parsing fills it. Callers
         * iterating pros or hotelDetailPics need a null check.
         */
        private List<ProsBean> pros;
        private List<String> hotelDetailPics;
        private String hotelDetailInfo;

        public String getBid() {
            return bid;
        }

        public String getBname() {
            return bname;
        }

        public String getBaddress() {
            return baddress;
        }

        public String getBpicmain() {
            return bpicmain;
        }

        public String getBmap() {
            return bmap;
        }

        public String getIsSC() {
            return IsSC;
        }

        public String getPingfen() {
            return pingfen;
        }

        public String getPkfphone() {
            return pkfphone;
        }

        public String getSign1() {
            return sign1;
        }

        public String getSign2() {
            return sign2;
        }

        public String getB_sppf() {
            return b_sppf;
        }

        public String getB_fwpf() {
            return b_fwpf;
        }

        public String getB_sxpf() {
            return b_sxpf;
        }

        public String getB_kfpf() {
            return b_kfpf;
        }

        public List<ProsBean> getPros() {
            return pros;
        }

        public List<String> getHotelDetailPics() {
            return hotelDetailPics;
        }

        public String getHotelDetailInfo() {
            return hotelDetailInfo;
        }

        public static class ProsBean implements Serializable {
            private String pid;
            private String pname;
            private String picurl;
            /**
             * shopPrice is camel-cased here, unlike shopprice in other product beans, so it reads
             * a differently spelled key.
             */
            private String shopPrice;
            private String roomArea;
            /**
             * stock and roomArea stay strings, so compare stock only after parsing it to a number.
             */
            private String stock;
            /**
             * picDetailUrls is a single string rather than a list like hotelDetailPics; any split
             * into separate URLs is left to the caller.
             */
            private String picDetailUrls;

            public String getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getShopPrice() {
                return shopPrice;
            }

            public String getRoomArea() {
                return roomArea;
            }

            public String getStock() {
                return stock;
            }

            public String getPicDetailUrls() {
                return picDetailUrls;
            }
        }
    }
}
