/*
 * Holds a touch sample of position, pointer id and action code in public fields. Unlike
 * BriefTouchEvent, it has no separate action pointer id.
 */
package com.volcengine.androidcloud.common.model;

public class SimpleTouchEvent {
    public float x;
    public float y;
    public int pointerId;
    public int action;

    /**
     * All fields start at 0 until set() fills them.
     */
    public SimpleTouchEvent() {

    }

    public SimpleTouchEvent(float x, float y, int pointerId, int action) {
        this.x = x;
        this.y = y;
        this.pointerId = pointerId;
        this.action = action;
    }

    /**
     * Overwrites all four fields, so one instance can be reused across events.
     */
    public void set(float x, float y, int pointerId, int action) {
        this.x = x;
        this.y = y;
        this.pointerId = pointerId;
        this.action = action;
    }

    @Override
    public String toString() {
        return "SimpleTouchEvent{" +
                "x=" + x +
                ", y=" + y +
                ", pointerId=" + pointerId +
                ", action=" + action +
                '}';
    }
}
