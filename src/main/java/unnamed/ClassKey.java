/*
 * Wraps a Class as a key: equality is identity of the wrapped Class, while hashCode and ordering
 * use its name, which is cached whenever a type is set.
 */
package unnamed;

import java.io.Serializable;

public final class ClassKey
        implements Comparable<ClassKey>, Serializable
{
    public static final long serialVersionUID = 1L;

    public Class<?> type;

    public String className;

    /**
     * This is the cached hash of className, so hashCode does no work per call; it stays zero until
     * a type is set.
     */
    public int hash;

    /**
     * Leaves every field empty; setType must run before compareTo, which reads className.
     */
    public ClassKey() {
        type = null;
        className = null;
        hash = 0;
    }

    public ClassKey(Class<?> clz)
    {
        type = clz;
        className = clz.getName();
        hash = className.hashCode();
    }


    public void setType(Class<?> type) {
        this.type = type;
        className = type.getName();
        hash = className.hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != ClassKey.class) return false;

        ClassKey other = (ClassKey) o;

        return (other.type == this.type);
    }

    @Override
    public int compareTo(ClassKey other) {
        return className.compareTo(other.className);
    }

    @Override public int hashCode() { return hash; }

    @Override public String toString() { return className; }
}
