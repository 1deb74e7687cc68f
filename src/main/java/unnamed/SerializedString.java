/*
 * Wraps one non-null String and serves it in encoded forms for JSON output: quoted UTF-8 bytes,
 * unquoted UTF-8 bytes, and quoted chars. Each form is computed by the shared JsonStringEncoder on
 * first request and cached in its field, so later calls reuse the same array. The append and put
 * methods copy the cached form into a caller buffer, returning the count written or -1 when it
 * doesn't fit. The write methods stream the whole form with no bounds check. Java serialization
 * carries only the raw value, which is written by writeSerialized, read by readSerialized and
 * rebuilt by resolveSerialized.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * {@link SerializableString} implementation that efficiently handles
 * pre-encoding and pre-quoting of String instances.
 * Encoded forms are computed lazily and cached.
 */
public class SerializedString implements SerializableString, Serializable {
    /**
     * Version number of the serialized form
     */
    public static final long SERIAL_VERSION = 1L;

    /**
     * One encoder instance is shared by all SerializedString objects.
     */
    public final static JsonStringEncoder ENCODER = JsonStringEncoder.getInstance();

    /**
     * Source for all cached forms; equality and hashing use only this field.
     */
    public final String value;

    /**
     * Cache fields stay null until the matching as/append/write/put method first runs, then hold
     * the encoded result for this instance.
     */
    public byte[] quotedUtf8;
    public byte[] unquotedUtf8;
    public char[] quotedChars;

    /**
     * For JDK serialization.
     */
    public transient String jdkSerialized;

    /*
     ************************************************
     * Construction, initialization
     ************************************************
     */

    /**
     * Handy object to use for efficient creation of SerializableString for specific
     * serialization needs
     */    
    public SerializedString(String v) {
        // Rejecting null here lets every other method dereference value without checks.
        if (v == null) {
            throw new IllegalStateException("Null String illegal for SerializedString");
        }
        value = v;
    }

    @Override
    public final String getValue() {
        return value;
    }

    /*
     ************************************************
     * Accessors
     ************************************************
     */

    @Override
    public final int charLength() {
        return value.length();
    }

    @Override
    public final char[] asQuotedChars() {
        // The field is read once into a local, so the method returns whatever array it saw or just
        // built, even if the field is later reassigned.
        char[] result = this.quotedChars;
        if (result == null) {
            this.quotedChars = result = ENCODER.quoteAsChars(value);
        }
        return result;
    }

    @Override
    public final byte[] asUnquotedUtf8() {
        byte[] result = this.unquotedUtf8;
        if (result == null) {
            this.unquotedUtf8 = result = ENCODER.encodeAsUtf8(value);
        }
        return result;
    }

    @Override
    public final byte[] asQuotedUtf8() {
        byte[] result = this.quotedUtf8;
        if (result == null) {
            this.quotedUtf8 = result = ENCODER.quoteAsUtf8(value);
        }
        return result;
    }

    @Override
    public int appendQuotedUtf8(byte[] buffer, int offset) {
        byte[] result = this.quotedUtf8;
        if (result == null) {
            this.quotedUtf8 = result = ENCODER.quoteAsUtf8(value);
        }
        // Trace: offset 10, encoded length 6 and buffer length 15 give 16 > 15, so the method
        // returns -1 and nothing is copied.
        int length = result.length;
        if ((offset + length) > buffer.length) {
            return -1;
        }
        System.arraycopy(result, 0, buffer, offset, length);
        return length;
    }


    @Override
    public int appendQuoted(char[] buffer, int offset) {
        char[] result = this.quotedChars;
        if (result == null) {
            this.quotedChars = result = ENCODER.quoteAsChars(value);
        }
        int length = result.length;
        if ((offset + length) > buffer.length) {
            return -1;
        }
        System.arraycopy(result, 0, buffer, offset, length);
        return length;
    }

    @Override
    public int appendUnquotedUtf8(byte[] buffer, int offset) {
        byte[] result = this.unquotedUtf8;
        if (result == null) {
            this.unquotedUtf8 = result = ENCODER.encodeAsUtf8(value);
        }
        int length = result.length;
        if ((offset + length) > buffer.length) {
            return -1;
        }
        System.arraycopy(result, 0, buffer, offset, length);
        return length;
    }

    @Override
    public int appendUnquoted(char[] buffer, int offset) {
        // No cache is needed because the String already holds the unquoted chars.
        String str = this.value;
        int length = str.length();
        if ((offset + length) > buffer.length) {
            return -1;
        }
        str.getChars(0, length, buffer, offset);
        return length;
    }

    @Override
    public int writeQuotedUtf8(OutputStream out) throws IOException {
        byte[] result = this.quotedUtf8;
        if (result == null) {
            this.quotedUtf8 = result = ENCODER.quoteAsUtf8(value);
        }
        int length = result.length;
        // Writes the whole array regardless of size; the return value is the byte count, not the
        // char count.
        out.write(result, 0, length);
        return length;
    }

    @Override
    public int writeUnquotedUtf8(OutputStream out) throws IOException {
        byte[] result = this.unquotedUtf8;
        if (result == null) {
            this.unquotedUtf8 = result = ENCODER.encodeAsUtf8(value);
        }
        int length = result.length;
        out.write(result, 0, length);
        return length;
    }

    @Override
    public int putQuotedUtf8(ByteBuffer buffer) {
        byte[] result = this.quotedUtf8;
        if (result == null) {
            this.quotedUtf8 = result = ENCODER.quoteAsUtf8(value);
        }
        int length = result.length;
        // Compares against remaining() rather than capacity; on success, put advances the buffer's
        // position by length.
        if (length > buffer.remaining()) {
            return -1;
        }
        buffer.put(result, 0, length);
        return length;
    }


    @Override
    public int putUnquotedUtf8(ByteBuffer buffer) {
        byte[] result = this.unquotedUtf8;
        if (result == null) {
            this.unquotedUtf8 = result = ENCODER.encodeAsUtf8(value);
        }
        int length = result.length;
        if (length > buffer.remaining()) {
            return -1;
        }
        buffer.put(result, 0, length);
        return length;
    }

    /*
     * Read and write only the raw value; resolveSerialized() builds
     * a new instance from the value read
     */

    public final void readSerialized(ObjectInputStream in) throws IOException {
        // The value goes into the transient field, and resolveSerialized must run after this to
        // produce a usable instance.
        jdkSerialized = in.readUTF();
    }

    public Object resolveSerialized() {
        // If readSerialized has not set jdkSerialized, it is null and the constructor throws
        // IllegalStateException.
        return new SerializedString(jdkSerialized);
    }

    public final void writeSerialized(ObjectOutputStream out) throws IOException {
        // writeUTF uses modified UTF-8 with a two-byte length prefix, so it throws
        // UTFDataFormatException when the encoded form exceeds 65535 bytes.
        out.writeUTF(value);
    }


    /*
     ************************************************
     * Standard methods:
     ************************************************
     */

    // just need to implement equality properly
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class comparison means an instance of a subclass never equals an instance of this
        // class.
        if (o.getClass() != getClass()) {
            return false;
        }
        SerializedString other = (SerializedString) o;
        // Cached encodings are ignored, so two instances with equal text are equal whether or not
        // their caches are filled.
        return value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
