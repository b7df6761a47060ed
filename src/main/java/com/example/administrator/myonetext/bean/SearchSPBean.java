/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.example.administrator.myonetext.bean;

public class SearchSPBean {
}
