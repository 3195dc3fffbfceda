/*
 * Compares two boxed Number values for numeric equality, using the same two-step dispatch as
 * addition. isEqual unboxes the first operand by its runtime class and passes the second to a
 * helper, which unboxes it and applies primitive ==. Because == runs after numeric promotion,
 * Integer 2 and Double 2.0 compare equal, unlike Number.equals, which also requires matching
 * classes. Float and double comparisons follow IEEE rules, so NaN equals nothing, not even itself,
 * and 0.0 equals -0.0. Unhandled Number subclasses throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.fm.ro.jnr.arithmetic;

import com.google.android.gms.internal.pal.CommonHelpers;

public class NumericEquals {


    /**
     * Returns true when the promoted values match; the argument's class decides whether the
     * comparison runs in int, long, float or double.
     */
    private static boolean equalsInt(int o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return o1 == number.intValue();
        } else if (number instanceof Long) {
            // The int is widened to long, so Integer 5 and Long 5 compare equal.
            return o1 == number.longValue();
        } else if (number instanceof Float) {
            // The comparison runs in float, so rounding can make distinct values equal: 16777217
            // == 16777216f is true because 16777217 rounds to 16777216f on conversion.
            return o1 == number.floatValue();
        } else if (number instanceof Double) {
            return o1 == number.doubleValue();
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static boolean equalsLong(long o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            // The int argument is widened to long, so the long side is never truncated and the
            // comparison is exact.
            return o1 == number.intValue();
        } else if (number instanceof Long) {
            return o1 == number.longValue();
        } else if (number instanceof Float) {
            // The long is converted to float, losing precision for magnitudes beyond 2^24; e.g.
            // 16777217L == 16777216f is true.
            return o1 == number.floatValue();
        } else if (number instanceof Double) {
            return o1 == number.doubleValue();
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static boolean equalsFloat(float o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return o1 == number.intValue();
        } else if (number instanceof Long) {
            return o1 == number.longValue();
        } else if (number instanceof Float) {
            return o1 == number.floatValue();
        } else if (number instanceof Double) {
            // float widens to double exactly, so Float 0.1f is not equal to Double 0.1, since 0.1f
            // widens to about 0.10000000149.
            return o1 == number.doubleValue();
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static boolean equalsDouble(double o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return o1 == number.intValue();
        } else if (number instanceof Long) {
            return o1 == number.longValue();
        } else if (number instanceof Float) {
            return o1 == number.floatValue();
        } else if (number instanceof Double) {
            // NaN on either side makes this false, even when both operands are NaN.
            return o1 == number.doubleValue();
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }


    /**
     * Operand order does not change the outcome, because == promotes both sides to the same wider
     * type whichever comes first.
     */
    public static boolean isEqual(Number o1, Number o2) {
        if (o1 instanceof Integer
                || o1 instanceof Short
                || o1 instanceof Byte
        ) {
            return equalsInt(o1.intValue(), o2);
        } else if (o1 instanceof Long) {
            return equalsLong(o1.longValue(), o2);
        } else if (o1 instanceof Float) {
            return equalsFloat(o1.floatValue(), o2);
        } else if (o1 instanceof Double) {
            return equalsDouble(o1.doubleValue(), o2);
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(o1, "This type of addition operation is not supported"));
        }
    }

}
