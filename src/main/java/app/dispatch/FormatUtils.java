/*
 * Formats SLF4J-style messages by replacing each {} in a pattern with the next argument, rendering
 * every argument through appendValue. It also supplies small numeric helpers: a minimum, clamping,
 * Kotlin progression and range builders, and a binary search over a segment directory. format
 * pulls a trailing Throwable out of the arguments before substitution. appendValue recurses into
 * nested object arrays using a map passed down the calls. The helpers share no state, and each
 * works only on its parameters.
 */
package app.dispatch;

import java.util.HashMap;
import java.util.Map;

import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.Util;
import kotlin.jvm.internal.Intrinsics;
import segments.SegmentedBytes;

public class FormatUtils {
    /**
     * Returns the message, the arguments left after any trailing Throwable is removed, and that
     * Throwable. For example, pattern "a {} b {}" with args "x" and an exception gives message "a
     * x b {}", args holding only "x", and the exception, because unused placeholders stay literal.
     */
    public static final FormattingTuple format(String pattern, Object[] args) {
        Throwable throwable;
        // Only the last argument is checked. A Throwable earlier in the array is treated as an
        // ordinary value.
        if (args.length != 0) {
            Object last = args[args.length - 1];
            throwable = last instanceof Throwable ? (Throwable) last : null;
        } else {
            throwable = null;
        }
        if (throwable != null) {
            if (args.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }
            Object[] trimmedArgs = new Object[args.length - 1];
            if (trimmedArgs.length > 0) {
                System.arraycopy(args, 0, trimmedArgs, 0, trimmedArgs.length);
            }
            args = trimmedArgs;
        }
        // A null pattern yields a null message but still reports the trimmed arguments and the
        // Throwable.
        if (pattern == null) {
            return new FormattingTuple(null, args, throwable);
        }
        // The 50 extra characters are only initial room for substituted values; the builder grows
        // as needed.
        StringBuilder builder = new StringBuilder(pattern.length() + 50);
        int start = 0;
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            int placeholder = pattern.indexOf("{}", start);
            if (placeholder == -1) {
                // With no placeholder in the whole pattern, the pattern is returned as is, without
                // being copied into the builder.
                if (start == 0) {
                    return new FormattingTuple(pattern, args, throwable);
                }
                builder.append((CharSequence) pattern, start, pattern.length());
                return new FormattingTuple(builder.toString(), args, throwable);
            }
            boolean doubleEscaped = false;
            // "\{}" is printed literally, "\\{}" is a backslash followed by the argument.
            if ((placeholder == 0 ? false : pattern.charAt(placeholder - 1) == '\\') == true) {
                if (placeholder >= 2 && pattern.charAt(placeholder - 2) == '\\') {
                    doubleEscaped = true;
                }
                if (doubleEscaped == true) {
                    builder.append((CharSequence) pattern, start, placeholder - 1);
                    appendValue(builder, args[argIndex], new HashMap());
                    start = placeholder + 2;
                } else {
                    argIndex--;
                    builder.append((CharSequence) pattern, start, placeholder - 1);
                    builder.append('{');
                    start = placeholder + 1;
                }
            } else {
                builder.append((CharSequence) pattern, start, placeholder);
                appendValue(builder, args[argIndex], new HashMap());
                start = placeholder + 2;
            }
        }
        // Copies whatever follows the last consumed placeholder, including any {} left over when
        // the arguments ran out.
        builder.append((CharSequence) pattern, start, pattern.length());
        return new FormattingTuple(builder.toString(), args, throwable);
    }

    public static final long min(long first, long second) {
        return first > second ? second : first;
    }

    public static final int coerceIn(int value, int minimum, int maximum) {
        // For example, coerceIn(15, 0, 10) returns 10 and coerceIn(-3, 0, 10) returns 0. A minimum
        // above the maximum throws instead.
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
    }

    public static void appendValue(StringBuilder builder, Object value, Map<Object[], Object> seen) {
        if (value == null) {
            builder.append("null");
            return;
        }
        // Non-array values use their own toString. If that throws, the failure is reported through
        // SLF4J's Util and a fixed marker is appended, so formatting continues.
        if (!value.getClass().isArray()) {
            try {
                builder.append(value.toString());
                return;
            } catch (Throwable throwable) {
                StringBuilder message = new StringBuilder("SLF4J: Failed toString() invocation on an object of type [");
                message.append(value.getClass().getName());
                message.append(']');
                Util.report(message.toString(), throwable);
                builder.append("[FAILED toString()]");
                return;
            }
        }
        int length;
        int index;
        // Each primitive array type is tested separately because none of them can be cast to
        // Object[]. All print as bracketed, comma-separated elements, and an empty array prints as
        // [].
        if (value instanceof boolean[]) {
            boolean[] booleans = (boolean[]) value;
            builder.append('[');
            length = booleans.length;
            for (index = 0; index < length; index++) {
                builder.append(booleans[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            builder.append('[');
            length = bytes.length;
            for (index = 0; index < length; index++) {
                builder.append(bytes[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else if (value instanceof char[]) {
            char[] chars = (char[]) value;
            builder.append('[');
            length = chars.length;
            for (index = 0; index < length; index++) {
                builder.append(chars[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else if (value instanceof short[]) {
            short[] shorts = (short[]) value;
            builder.append('[');
            length = shorts.length;
            for (index = 0; index < length; index++) {
                builder.append(shorts[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else if (value instanceof int[]) {
            int[] ints = (int[]) value;
            builder.append('[');
            length = ints.length;
            for (index = 0; index < length; index++) {
                builder.append(ints[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else if (value instanceof long[]) {
            long[] longs = (long[]) value;
            builder.append('[');
            length = longs.length;
            for (index = 0; index < length; index++) {
                builder.append(longs[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else if (value instanceof float[]) {
            float[] floats = (float[]) value;
            builder.append('[');
            length = floats.length;
            for (index = 0; index < length; index++) {
                builder.append(floats[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else if (value instanceof double[]) {
            double[] doubles = (double[]) value;
            builder.append('[');
            length = doubles.length;
            for (index = 0; index < length; index++) {
                builder.append(doubles[index]);
                if (index != length - 1) {
                    builder.append(", ");
                }
            }
            builder.append(']');
        } else {
            // Any array that is not one of the primitive types is an object array, and each of its
            // elements is printed through this method.
            Object[] objects = (Object[]) value;
            builder.append('[');
            // Arrays already being printed are shown as "..." to stop endless recursion.
            if (!seen.containsKey(objects)) {
                // Arrays used as HashMap keys compare by identity, so seen tracks the exact arrays
                // on the current recursion path. Removing the key afterwards lets the same array
                // print in full again when it appears side by side rather than nested. For
                // example, an array a holding 1 and a itself prints [1, [...]].
                seen.put(objects, null);
                length = objects.length;
                for (index = 0; index < length; index++) {
                    appendValue(builder, objects[index], seen);
                    if (index != length - 1) {
                        builder.append(", ");
                    }
                }
                seen.remove(objects);
            } else {
                builder.append("...");
            }
            builder.append(']');
        }
    }

    public static final IntProgression downTo(int from, int to) {
        // For example, downTo(5, 2) gives 5, 4, 3, 2. When from is below to, the progression is
        // empty.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    /**
     * Finds the segment that holds a byte position by binary search over the first segments.length
     * entries of directory, which must be ascending. For example, with directory 3, 7, 10,
     * position 4 searches for 5 and low ends at 1, so segment 1 is returned. Position 6 searches
     * for 7, an exact hit, and also returns 1.
     */
    public static final int binarySearchIndex(SegmentedBytes bytes, int position) {
        int[] directory = bytes.directory;
        int target = position + 1;
        int low = 0;
        int length = bytes.segments.length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = length - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int entry = directory[middle];
            if (entry >= target) {
                if (entry > target) {
                    high = middle - 1;
                } else {
                    return middle;
                }
            } else {
                low = middle + 1;
            }
        }
        // Not found: turn the insertion point back into a segment index.
        int result = -low - 1;
        // Since low is never negative, the value returned here equals low, the index of the first
        // entry greater than the target.
        if (result < 0) {
            return ~result;
        }
        return result;
    }

    public static final IntProgression step(IntProgression progression, int stepSize) {
        Intrinsics.checkNotNullParameter(progression, "$this$step");
        boolean positive = true;
        // Zero and negative step sizes are rejected with an IllegalArgumentException.
        if (stepSize <= 0) {
            positive = false;
        }
        Integer boxedStep = stepSize;
        Intrinsics.checkNotNullParameter(boxedStep, "step");
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        int first = progression.getFirst();
        int last = progression.getLast();
        // The requested size is negated for a descending progression, so the direction is kept.
        // For example, step(downTo(10, 1), 3) gives 10, 7, 4, 1.
        if (progression.getStep() <= 0) {
            stepSize = -stepSize;
        }
        return IntProgression.Companion.fromClosedRange(first, last, stepSize);
    }

    public static final IntRange rangeUntil(int start, int end) {
        // end - 1 would overflow when end is Integer.MIN_VALUE, so that case returns the empty
        // range instead. Otherwise end is exclusive: rangeUntil(0, 3) covers 0, 1 and 2.
        if (end <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }
}
