/*
 * Carries no data; an instance means something by its type alone.
 */
package com.example.administrator.myonetext.shopcar.event;

public class PayEvent {
}
