/*
 * An immutable value holding a duration as days, hours, minutes, seconds and total milliseconds.
 * It has value equality over all five fields.
 */
package com.zenbero.app.core.utils;

public final class DurationResult {
    public final long days;
    public final long hours;
    public final long minutes;
    public final long seconds;
    public final long totalMillis;

    public DurationResult(long days, long hours, long minutes, long seconds, long totalMillis) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.totalMillis = totalMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DurationResult)) {
            return false;
        }
        DurationResult durationResult = (DurationResult) other;
        if (this.days != durationResult.days) {
            return false;
        }
        if (this.hours != durationResult.hours) {
            return false;
        }
        if (this.minutes != durationResult.minutes) {
            return false;
        }
        if (this.seconds != durationResult.seconds) {
            return false;
        }
        return this.totalMillis == durationResult.totalMillis;
    }

    @Override
    public final int hashCode() {
        return (((Long.hashCode(this.days) * 31 + Long.hashCode(this.hours)) * 31 + Long.hashCode(this.minutes)) * 31
                + Long.hashCode(this.seconds)) * 31 + Long.hashCode(this.totalMillis);
    }

    @Override
    public final String toString() {
        return "DurationResult(days=" + this.days + ", hours=" + this.hours + ", minutes=" + this.minutes + ", seconds=" + this.seconds + ", totalMillis=" + this.totalMillis + ")";
    }
}
