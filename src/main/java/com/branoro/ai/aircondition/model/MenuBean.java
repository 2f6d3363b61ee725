/*
 * Describes one menu button so a list of them can travel in a Bundle as Parcelables. Fields are
 * written as an int and two bytes and read back in that same order by the Parcel constructor used
 * by CREATOR.
 */
package com.branoro.ai.aircondition.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One menu button: the id of its view, whether it is on and whether it is usable.
 */
public class MenuBean implements Parcelable {

    private int vId;
    private boolean on;
    /**
     * Usable by default, so new MenuBean(id) is an enabled button that is off.
     */
    private boolean able = true;

    public MenuBean(int vId) {
        this.vId = vId;
    }

    /**
     * Reads in the order writeToParcel writes: vId, on, able; changing one side alone mixes up the
     * fields.
     */
    protected MenuBean(Parcel in) {
        vId = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        on = in.readByte() != 0;
        able = in.readByte() != 0;
    }

    public int getvId() {
        return vId;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vId);
        dest.writeByte((byte) (on ? 1 : 0));
        dest.writeByte((byte) (able ? 1 : 0));
    }

    public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
        @Override
        public MenuBean createFromParcel(Parcel in) {
            return new MenuBean(in);
        }

        @Override
        public MenuBean[] newArray(int size) {
            return new MenuBean[size];
        }
    };
}
