/*
 * Holds a single private boolean, followed, with no accessors in this class.
 */
package com.braretix.housingprice.base.envetbus.entity;

/**
 * 关注或取消关注置业顾问后抛出的Bus
 */
public class FollowAnanlyst {
    private boolean followed;
}
