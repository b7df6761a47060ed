/*
 * Request body holding only flag, initialized to "sheng"; unlike the sibling request classes it
 * has no appkey field.
 */
package com.example.administrator.myonetext.mine.request;

public class ShengRequest {

    /**
     * flag : sheng
     */

    private String flag = "sheng";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
