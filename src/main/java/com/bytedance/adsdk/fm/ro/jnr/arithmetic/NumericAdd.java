/*
 * Adds two boxed Number values and returns the boxed sum as Object, with the result type chosen by
 * Java's numeric promotion of the two operands. The public add checks the first operand's runtime
 * class, unboxes it to int, long, float or double, and passes the second operand to the matching
 * private helper. That helper checks the second operand's class and does the primitive addition.
 * Short and Byte are treated as int at both levels, so a sum is never a Short or Byte. Any other
 * Number subclass on either side ends in UnsupportedOperationException.
 */
package com.bytedance.adsdk.fm.ro.jnr.arithmetic;

import com.google.android.gms.internal.pal.CommonHelpers;

public class NumericAdd {


    /**
     * The sum's type follows the wider operand: Integer with an int-like argument, Long with a
     * Long, Float with a Float, and Double with a Double.
     */
    private static Object addInt(int o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            // Both sides are int, so the addition runs in int and wraps on overflow: 2147483647
            // plus Integer 1 yields Integer -2147483648.
            return (o1 + number.intValue());
        } else if (number instanceof Long) {
            // The int is widened to long first, so 2147483647 plus Long 1 gives Long 2147483648
            // with no wrap.
            return (o1 + number.longValue());
        } else if (number instanceof Float) {
            // int plus float is computed in float, which holds 24 bits of precision; 16777217 plus
            // 0f yields 16777216f.
            return (o1 + number.floatValue());
        } else if (number instanceof Double) {
            return (o1 + number.doubleValue());
        } else {
            // Reached for any Number outside the four handled kinds, and also for a null argument,
            // because instanceof is false for null.
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    /**
     * A long left side turns an int-like argument into long, so the result is Long unless the
     * argument is Float or Double.
     */
    private static Object addLong(long o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return (o1 + number.intValue());
        } else if (number instanceof Long) {
            return (o1 + number.longValue());
        } else if (number instanceof Float) {
            return (o1 + number.floatValue());
        } else if (number instanceof Double) {
            return (o1 + number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    /**
     * A float left side converts every integral argument to float, so the result is Float except
     * with a Double argument, which yields Double.
     */
    private static Object addFloat(float o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return (o1 + number.intValue());
        } else if (number instanceof Long) {
            return (o1 + number.longValue());
        } else if (number instanceof Float) {
            return (o1 + number.floatValue());
        } else if (number instanceof Double) {
            return (o1 + number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    /**
     * A double left side absorbs every argument kind, so each successful branch returns a Double.
     */
    private static Object addDouble(double o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return (o1 + number.intValue());
        } else if (number instanceof Long) {
            return (o1 + number.longValue());
        } else if (number instanceof Float) {
            return (o1 + number.floatValue());
        } else if (number instanceof Double) {
            return (o1 + number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }


    /**
     * o1 picks the helper and o2 is checked inside it; e.g. add(Short 3, Long 4) goes through
     * addInt(3, ...) and returns Long 7. Swapping the operands keeps the result type, since each
     * pairing promotes to the wider of the two.
     */
    public static Object add(Number o1, Number o2) {
        if (o1 instanceof Integer
                || o1 instanceof Short
                || o1 instanceof Byte
        ) {
            return addInt(o1.intValue(), o2);
        } else if (o1 instanceof Long) {
            return addLong(o1.longValue(), o2);
        } else if (o1 instanceof Float) {
            return addFloat(o1.floatValue(), o2);
        } else if (o1 instanceof Double) {
            return addDouble(o1.doubleValue(), o2);
        } else {
            // Also reached when o1 is null, since none of the instanceof tests match null.
            throw new UnsupportedOperationException(CommonHelpers.appendTo(o1, "This type of addition operation is not supported"));
        }
    }

}
