/*
 * A mutable boolean holder that gives its value as a primitive or boxed, and orders, compares and
 * hashes instances by their current value.
 */
package unnamed;

import java.io.Serializable;

public class MutableBoolean implements MutableValue<Boolean>, Serializable, Comparable<MutableBoolean> {
    public static final long SERIAL_VERSION = -4830728138360036487L;

    public boolean value;

    public MutableBoolean() {
        super();
    }

    public MutableBoolean(final boolean value) {
        super();
        this.value = value;
    }

    /**
     * Unboxes the argument, so a null Boolean throws NullPointerException.
     */
    public MutableBoolean(final Boolean value) {
        super();
        this.value = value.booleanValue();
    }

    public boolean booleanValue() {
        return value;
    }

    @Override
    public int compareTo(final MutableBoolean other) {
        // Ordering comes from BooleanUtil.compare on both values; other must not be null because
        // its field is read directly.
        return BooleanUtil.compare(value, other.value);
    }

    @Override
    public Boolean getValue() {
        return Boolean.valueOf(value);
    }

    public boolean isFalse() {
        return !value;
    }

    public boolean isTrue() {
        return value;
    }

    public void setFalse() {
        value = false;
    }

    public void setTrue() {
        value = true;
    }

    @Override
    public void setValue(final Boolean value) {
        // As with the Boolean constructor, a null argument throws NullPointerException on
        // unboxing.
        this.value = value.booleanValue();
    }

    @Override
    public boolean equals(final Object obj) {
        // Equal only to another MutableBoolean with the same value; a plain Boolean is never
        // equal.
        return obj instanceof MutableBoolean && value == ((MutableBoolean) obj).booleanValue();
    }

    @Override
    public int hashCode() {
        // Same hash as Boolean.valueOf(value), so equal instances hash alike; changing value while
        // the object is a hash key changes its hash.
        return Boolean.valueOf(value).hashCode();
    }

    public void setBoolean(final boolean value) {
        this.value = value;
    }

    public Boolean boxedValue() {
        return Boolean.valueOf(booleanValue());
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
