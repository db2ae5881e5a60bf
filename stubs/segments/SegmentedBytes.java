// Stand-in for okio's segmented byte string internals (not public in okio): the segments and the
// directory of their cumulative end positions.
package segments;

public class SegmentedBytes {
    public byte[][] segments;
    public int[] directory;
}
