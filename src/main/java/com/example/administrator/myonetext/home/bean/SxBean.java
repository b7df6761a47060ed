/*
 * Holds one selection entry: two type ids as Strings, a boolean selected flag and an int position,
 * with plain getters and setters.
 */
package com.example.administrator.myonetext.home.bean;

//{ "bigTypeId": 138, "smallTypeId": 820,"isSelect": "false"}
public class SxBean {
    private String bigTypeId;
    private String smallTypeId;
    /**
     * The comment above shows isSelect as the text "false", but the field is a boolean and reads
     * false by default. smallTypePosition, absent from that comment, reads 0 when never set.
     */
    private boolean isSelect;
    private int smallTypePosition;

    public int getSmallTypePosition() {
        return smallTypePosition;
    }

    public void setSmallTypePosition(int smallTypePosition) {
        this.smallTypePosition = smallTypePosition;
    }

    public String getBigTypeId() {
        return bigTypeId;
    }

    public void setBigTypeId(String bigTypeId) {
        this.bigTypeId = bigTypeId;
    }

    public String getSmallTypeId() {
        return smallTypeId;
    }

    public void setSmallTypeId(String smallTypeId) {
        this.smallTypeId = smallTypeId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
