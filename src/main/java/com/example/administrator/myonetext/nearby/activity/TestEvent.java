/*
 * Carries an id and a name, both fixed when constructed.
 */
package com.example.administrator.myonetext.nearby.activity;

public class TestEvent {
    private String id;
    private String name;

    public TestEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
