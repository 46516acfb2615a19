/*
 * Packs two longs into one state; derive xors a value into that state, multiplies it and folds the
 * high bits into the low ones.
 */
package app.table;

/**
 * Mixes long values into a long key.
 */
public final class Fingerprint {
    private final long state;

    private Fingerprint(final long state) {
        this.state = state;
    }

    public static Fingerprint create(final long a, final long b, final Object salt) {
        // Multiplication binds tighter than xor, so only b is scaled; salt takes no part.
        return new Fingerprint(Long.rotateLeft(a, 17) ^ b * 0x9E3779B97F4A7C15L);
    }

    public static Fingerprint combine(final long a, final long b, final Object salt) {
        return create(a, b, salt);
    }

    public long derive(final long value) {
        long h = (state ^ value) * 0xBF58476D1CE4E5B9L;
        return h ^ h >>> 31;
    }

    public long mix(final long value) {
        return derive(value);
    }
}
