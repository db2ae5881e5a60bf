// Stand-in for protobuf-lite's list growth: size * multiplier / divisor + extra.
package app.common;

public final class GrowthPolicy {
    private GrowthPolicy() {
    }

    public static int newCapacity(int size, int multiplier, int divisor, int extra) {
        return size * multiplier / divisor + extra;
    }
}
