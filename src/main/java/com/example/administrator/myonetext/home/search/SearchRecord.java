/*
 * A search-history row stored by greenDAO. It holds an id and the search term.
 */
package com.example.administrator.myonetext.home.search;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search-history entry, a greenDAO entity (table SEARCH_RECORD, kept by SearchRecordDao).
 */
@Entity
public class SearchRecord {
    /**
     * A null id on insert lets the database assign the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;

    public SearchRecord(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The no-argument constructor lets the entity be built empty and filled through the setters.
     */
    public SearchRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
