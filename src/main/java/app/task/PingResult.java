/*
 * Holds a host with its ping start and end times; compareTo puts the result with the larger
 * end-minus-start difference first.
 */
package app.task;

public final class PingResult implements Comparable {
    public final String host;
    public long pingStart;
    public long pingEnd;

    public PingResult(String host) {
        this.host = host;
    }

    @Override
    public final int compareTo(Object other) {
        long that = ((PingResult) other).pingEnd - ((PingResult) other).pingStart;
        return Long.compare(that, this.pingEnd - this.pingStart);
    }
}
