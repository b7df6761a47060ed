package com.example.administrator.myonetext;

/**
 * Named only for its simple name, which MyShopSearchActivity uses as its log tag.
 */
public class MainActivity {
}
