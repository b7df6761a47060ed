package com.example.administrator.myonetext.home.bean;

import java.util.List;

/**
 * The show_business_aid reply: the stores in the shape of the show_business_hot reply (RankingBean),
 * plus the area's banner pictures.
 */
public class YStoreBean extends RankingBean {
    // JSON keys are the field names; where the code leaves a key's case open, it starts lower case.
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
