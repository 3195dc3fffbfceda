/*
 * Builds power and log tables for a Galois field of size elements and does its scalar arithmetic,
 * which GaloisPoly uses for every coefficient. Multiplication and inversion become additions and
 * subtractions of exponents modulo size - 1, looked up in expTable and logTable.
 */
package reedsolomon;

import unnamed.ListUtils;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_256_PLAIN = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256 = new GaloisField(301, 256, 1);
    public static final GaloisField FIELD_256_ALIAS = FIELD_256;
    public static final GaloisField FIELD_64_ALIAS = FIELD_64;

    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int primitive;
    public final int generatorBase;
    public final GaloisPoly zero;
    public final GaloisPoly one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Each step doubles x and, once x reaches size, XORs in primitive and masks to the field.
        // Example for size 16 and primitive 0x13: the values run 1, 2, 4, 8, then 16 ^ 0x13 = 3,
        // so expTable[4] = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Only exponents 0 to size - 2 are stored, the range that multiply and inverse index with.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    public final GaloisPoly buildPoly(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Example in the size-16 field: inverse(3) reads expTable[16 - 4 - 1] = expTable[11], and
        // multiply(3, that) reads expTable[(4 + 11) % 15] = expTable[0] = 1.
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return ListUtils.appendAndBuild(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','),
                size, ')');
    }
}
