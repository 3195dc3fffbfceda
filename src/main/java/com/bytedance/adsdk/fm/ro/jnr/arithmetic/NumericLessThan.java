/*
 * Tests whether the first operand is strictly less than the second and returns the Boolean as
 * Object. lessThan checks the first operand's runtime class, which may also be a String holding a
 * number. It unboxes or parses that operand and passes the second to a helper, which unboxes it by
 * class and applies primitive < after numeric promotion. Any comparison involving NaN is false. A
 * first operand of another non-null type, an unparseable string, or an unhandled Number subclass
 * on either side ends in UnsupportedOperationException.
 */
package com.bytedance.adsdk.fm.ro.jnr.arithmetic;

import com.google.android.gms.internal.pal.CommonHelpers;

public class NumericLessThan {


    /**
     * Each branch returns a boxed Boolean; the argument's class selects int, long, float or double
     * comparison.
     */
    private static Object lessThanInt(int o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return (o1 < number.intValue());
        } else if (number instanceof Long) {
            // Widening to long keeps the comparison exact, so 2147483647 < Long 2147483648 is
            // true.
            return (o1 < number.longValue());
        } else if (number instanceof Float) {
            // The int is rounded to float before comparing, so 16777219 < 16777220f is false:
            // 16777219 becomes 16777220f and the two sides are equal.
            return (o1 < number.floatValue());
        } else if (number instanceof Double) {
            return (o1 < number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static Object lessThanLong(long o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            // The int argument widens to long, so every pair in this branch compares exactly.
            return (o1 < number.intValue());
        } else if (number instanceof Long) {
            return (o1 < number.longValue());
        } else if (number instanceof Float) {
            return (o1 < number.floatValue());
        } else if (number instanceof Double) {
            return (o1 < number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static Object lessThanFloat(float o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return (o1 < number.intValue());
        } else if (number instanceof Long) {
            return (o1 < number.longValue());
        } else if (number instanceof Float) {
            return (o1 < number.floatValue());
        } else if (number instanceof Double) {
            return (o1 < number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static Object lessThanDouble(double o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            // Every int value converts to double exactly, so this branch never rounds.
            return (o1 < number.intValue());
        } else if (number instanceof Long) {
            return (o1 < number.longValue());
        } else if (number instanceof Float) {
            return (o1 < number.floatValue());
        } else if (number instanceof Double) {
            return (o1 < number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }


    /**
     * o1 is typed Object so numeric strings are accepted; the Long, Float and Double casts unbox
     * values whose class was just confirmed by instanceof.
     */
    public static Object lessThan(Object o1, Number o2) {
        if (o1 instanceof Integer
                || o1 instanceof Short
                || o1 instanceof Byte
        ) {
            return lessThanInt(((Number) o1).intValue(), o2);
        } else if (o1 instanceof Long) {
            return lessThanLong((long) o1, o2);
        } else if (o1 instanceof Float) {
            return lessThanFloat((float) o1, o2);
        } else if (o1 instanceof Double) {
            return lessThanDouble((double) o1, o2);
        } else if (o1 instanceof String) {
            try {
                // A String is parsed as float and compared through lessThanFloat, so "2.5" against
                // Integer 3 gives true; strings with more digits than a float holds are rounded
                // first.
                return lessThanFloat(Float.parseFloat((String) o1), o2);
            } catch (NumberFormatException e) {
                // An unparseable string such as "abc" ends here, with the NumberFormatException
                // replaced by UnsupportedOperationException.
                throw new UnsupportedOperationException(o1.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            // A null o1 matches no branch, and getClass() here then throws NullPointerException
            // instead.
            throw new UnsupportedOperationException(o1.getClass().getName() + "This type of addition operation is not supported");
        }
    }

}
