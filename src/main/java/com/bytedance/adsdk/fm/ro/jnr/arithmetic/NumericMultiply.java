/*
 * Multiplies two boxed Number values and returns the boxed product as Object, with the result type
 * set by Java's numeric promotion. multiply checks the first operand's runtime class and unboxes
 * it to int, long, float or double. It then passes the second operand to the matching helper,
 * which unboxes it by class and does the primitive multiplication. Short and Byte count as int,
 * and integral products wrap on overflow rather than widening. Other Number subclasses on either
 * side throw UnsupportedOperationException.
 */
package com.bytedance.adsdk.fm.ro.jnr.arithmetic;

import com.google.android.gms.internal.pal.CommonHelpers;

public class NumericMultiply {


    /**
     * The product's type follows the wider operand: Integer, Long, Float or Double.
     */
    private static Object multiplyInt(int o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            // Both sides are int, so the product stays in int and wraps: 65536 times Integer 65536
            // yields 0.
            return (o1 * number.intValue());
        } else if (number instanceof Long) {
            // Widening to long first avoids the int wrap, so 65536 times Long 65536 gives Long
            // 4294967296.
            return (o1 * number.longValue());
        } else if (number instanceof Float) {
            return (o1 * number.floatValue());
        } else if (number instanceof Double) {
            return (o1 * number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static Object multiplyLong(long o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            return (o1 * number.intValue());
        } else if (number instanceof Long) {
            // long times long wraps on overflow too: Long.MAX_VALUE times Long 2 yields -2.
            return (o1 * number.longValue());
        } else if (number instanceof Float) {
            return (o1 * number.floatValue());
        } else if (number instanceof Double) {
            return (o1 * number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static Object multiplyFloat(float o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            // The int is converted to float before multiplying, so integers above 2^24 may already
            // be rounded.
            return (o1 * number.intValue());
        } else if (number instanceof Long) {
            return (o1 * number.longValue());
        } else if (number instanceof Float) {
            return (o1 * number.floatValue());
        } else if (number instanceof Double) {
            return (o1 * number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }

    private static Object multiplyDouble(double o1, Number number) {
        if (number instanceof Integer
                || number instanceof Short
                || number instanceof Byte
        ) {
            // A double left side makes every branch return a Double.
            return (o1 * number.intValue());
        } else if (number instanceof Long) {
            return (o1 * number.longValue());
        } else if (number instanceof Float) {
            return (o1 * number.floatValue());
        } else if (number instanceof Double) {
            return (o1 * number.doubleValue());
        } else {
            throw new UnsupportedOperationException(CommonHelpers.appendTo(number, "This type of addition operation is not supported"));
        }
    }


    /**
     * e.g. multiply(Byte 3, Float 1.5f) goes through multiplyInt(3, ...) and returns Float 4.5.
     */
    public static Object multiply(Number o1, Number o2) {
        if (o1 instanceof Integer
                || o1 instanceof Short
                || o1 instanceof Byte
        ) {
            return multiplyInt(o1.intValue(), o2);
        } else if (o1 instanceof Long) {
            return multiplyLong(o1.longValue(), o2);
        } else if (o1 instanceof Float) {
            return multiplyFloat(o1.floatValue(), o2);
        } else if (o1 instanceof Double) {
            return multiplyDouble(o1.doubleValue(), o2);
        } else {
            // A null o1 also lands here, because instanceof never matches null.
            throw new UnsupportedOperationException(CommonHelpers.appendTo(o1, "This type of addition operation is not supported"));
        }
    }

}
