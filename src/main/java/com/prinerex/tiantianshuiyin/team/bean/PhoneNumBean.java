package com.prinerex.tiantianshuiyin.team.bean;

/**
 * A team's counts of a day: ph photos taken, y members who took photos, z members in all.
 */
public class PhoneNumBean {
    private int ph;
    private int z;
    private int y;

    public int getPh() {
        return ph;
    }

    public int getZ() {
        return z;
    }

    public int getY() {
        return y;
    }
}
