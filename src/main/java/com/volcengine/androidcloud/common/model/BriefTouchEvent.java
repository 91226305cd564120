/*
 * Holds one touch sample as plain public fields: position, an action pointer id, a pointer id and
 * an action code. The no-argument constructor plus set() lets one instance be refilled in place.
 */
package com.volcengine.androidcloud.common.model;

public class BriefTouchEvent {
    public float x;
    public float y;
    public int actionPointerId;
    public int pointerId;
    public int action;

    public BriefTouchEvent() {}

    public BriefTouchEvent(float x, float y, int actionPointerId, int pointerId, int action) {
        this.x = x;
        this.y = y;
        this.actionPointerId = actionPointerId;
        this.pointerId = pointerId;
        this.action = action;
    }

    /**
     * Overwrites all five fields, so no value from an earlier event survives a reuse.
     */
    public void set(float x, float y, int actionPointerId, int pointerId, int action) {
        this.x = x;
        this.y = y;
        this.actionPointerId = actionPointerId;
        this.pointerId = pointerId;
        this.action = action;
    }

    @Override
    public String toString() {
        return "BriefTouchEvent{" +
                "x=" + x +
                ", y=" + y +
                ", actionPointerId=" + actionPointerId +
                ", pointerId=" + pointerId +
                ", action=" + action +
                '}';
    }

}
