package com.example.administrator.myonetext.home.bean;

import java.util.List;

/**
 * The show_business_aid reply: stores shaped as in the show_business_hot reply (RankingBean),
 * plus the area's banner pictures.
 */
public class YStoreBean extends RankingBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<PicsUrlBean> picsUrl;

    public List<PicsUrlBean> getPicsUrl() {
        return picsUrl;
    }

    public static class PicsUrlBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
