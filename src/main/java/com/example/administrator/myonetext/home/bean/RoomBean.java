/*
 * Mutable holder of a name, an int position and a select flag. Each starts at its default (null, 0
 * or false) until a setter writes it.
 */
package com.example.administrator.myonetext.home.bean;

public class RoomBean {
    private String name;
    private int position;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
