package com.velmerex.chong.mi.entity;

/**
 * 用户信息, stored as JSON under USER_ENTITY
 */
public class UserEntity {
    /**
     * Fields separated by '|'; a second field of "0" puts the user in the limited area.
     */
    public String examine;
    /**
     * "1" when the user is in the limited area.
     */
    public String limitarea;
}
