package com.example.administrator.myonetext.dialog;

/**
 * ChangeAddressDialog 的列表点击回调：position 是点中的行，isShow 是该行当前是否勾选，
 * type 是列表的级别（0 省、1 市、2 区）。
 */
public interface ChangeAdd {
    void change(int position, boolean isShow, int type);
}
