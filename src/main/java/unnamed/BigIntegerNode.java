/*
 * Wraps a BigInteger and exposes it through numeric conversions, range checks and value-based
 * equality. Narrowing uses BigInteger's intValue, longValue and shortValue, which silently keep
 * only the low-order bits. Widening to BigDecimal is exact. The h0 and i0 checks report whether
 * the value fits in int or long.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public class BigIntegerNode extends o22
{
    public final BigInteger value;

    public BigIntegerNode(BigInteger v) { value = v; }

    public static BigIntegerNode of(BigInteger v) { return new BigIntegerNode(v); }

    @Override
    public s51 k() { return s51.VALUE_NUMBER_INT; }

    @Override
    public boolean I0() { return true; }

    @Override
    public boolean P0() { return true; }

    @Override
    public final void I(p31 g, sq2 provider)
            throws IOException, z41
    {
        // Writes the exact BigInteger through g.y1 rather than a narrowed primitive.
        g.y1(value);
    }

    /*
    /**********************************************************
    /* Conversion of scalar values (partial List)
    /**********************************************************
     */

    @Override
    public int G0() { return value.intValue(); }

    /**
     * Truncates to the low 64 bits, so 2^64 becomes 0.
     */
    @Override
    public long W0() { return value.longValue(); }

    @Override
    public BigInteger e0() { return value; }

    /**
     * Exact conversion with scale 0.
     */
    @Override
    public BigDecimal j0() { return new BigDecimal(value); }

    @Override
    public u41.b i() {
        return u41.b.BIG_INTEGER;
    }

    @Override
    public Number X0() { return value; }

    @Override
    public short g1() { return value.shortValue(); }

    @Override
    public float y0() { return value.floatValue(); }

    @Override
    public double l0() { return value.doubleValue(); }

    @Override
    public String a0() { return value.toString(); }

    @Override
    public boolean T(boolean defaultValue) {
        // defaultValue is ignored, and any nonzero value, negative ones included, gives true.
        return !BigInteger.ZERO.equals(value);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof BigIntegerNode)) return false;
        BigIntegerNode other = (BigIntegerNode) o;
        // Compares by numeric value, which matches hashCode.
        return other.value.equals(this.value);
    }

    @Override
    public int hashCode() { return value.hashCode(); }

    /*
    /**********************************************************
    /* Numeric type checks
    /**********************************************************
     */

    public static final BigInteger MIN_INT_VALUE = BigInteger.valueOf(Integer.MIN_VALUE);
    public static final BigInteger MAX_INT_VALUE = BigInteger.valueOf(Integer.MAX_VALUE);

    public static final BigInteger MIN_LONG_VALUE = BigInteger.valueOf(Long.MIN_VALUE);
    public static final BigInteger MAX_LONG_VALUE = BigInteger.valueOf(Long.MAX_VALUE);

    @Override
    public boolean h0() {
        // Inclusive int range test: 2^31 - 1 passes and 2^31 fails.
        return value.compareTo(MIN_INT_VALUE) >= 0 && value.compareTo(MAX_INT_VALUE) <= 0;
    }

    @Override
    public boolean i0() {
        // Inclusive long range test over the same kind of bounds.
        return value.compareTo(MIN_LONG_VALUE) >= 0 && value.compareTo(MAX_LONG_VALUE) <= 0;
    }
}
