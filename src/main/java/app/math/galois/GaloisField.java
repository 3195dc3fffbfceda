/*
 * Does field arithmetic modulo 929 with lookup tables: expTable holds powers of 3 and logTable
 * their exponents, so multiply and inverse become index sums. zero and one are o4_2 values built
 * over this field.
 */
package app.math.galois;

import com.google.android.gms.internal.measurement.o4_2;

/**
 * Arithmetic in the prime field GF(929), using 3 as generator for the exp/log tables.
 */
public final class GaloisField {

    public static final GaloisField INSTANCE = new GaloisField();

    public final int[] expTable;

    public final o4_2 one;

    public final int[] logTable;

    public final o4_2 zero;

    public GaloisField() {
        int v = 1;
        expTable = new int[929];
        logTable = new int[929];
        // expTable[i] is 3^i mod 929, so it starts 1, 3, 9, 27; v stays below 929, so v*3 never
        // overflows.
        for (int i = 0; i < 929; ++i) {
            expTable[i] = v;
            v = (v * 3) % 929;
        }
        // Stops at 928 because expTable[928] is 1 again, which would overwrite logTable[1] with
        // 928. logTable[0] is never set; zero is handled by the guards below.
        for (int i = 0; i < 928; ++i) {
            logTable[expTable[i]] = i;
        }
        zero = new o4_2(this, new int[]{0});
        one = new o4_2(this, new int[]{1});
    }

    public final int add(int a, int b) {
        // Operands are expected in 0..928.
        return (a + b) % 929;
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // The inverse's log is 928 minus a's log. Example: a=1 has log 0, giving expTable[928],
        // which is 1.
        int i = 928 - logTable[a];
        return expTable[i];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Reducing modulo 928 keeps the index within 0..927.
        int value = (logTable[a] + logTable[b]) % 928;
        return expTable[value];
    }
}
