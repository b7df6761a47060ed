/*
 * Extending DataSupport lets LitePal save and delete each instance as a table row.
 * ShoppingCarAdapter calls delete when the user removes a product.
 */
package com.example.administrator.myonetext.bean;

import org.litepal.crud.DataSupport;

/**
 * A product in the local (LitePal) cart; one row of its table.
 */
public class ShoppingCartBean extends DataSupport {
    private int id;
    private int productPid;
    /**
     * count and price are kept as strings. ShoppingCarAdapter puts count straight into a TextView.
     */
    private String count;
    private String price;
    private boolean choosed;

    public int getId() {
        return id;
    }

    public int getProductPid() {
        return productPid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
