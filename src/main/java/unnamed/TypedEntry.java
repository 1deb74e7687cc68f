/*
 * A named entry that records an optional raw Class, given directly or reduced from a
 * TypeDescriptor; the static factories pass their mutatorId as the entry name.
 */
package unnamed;

public class TypedEntry extends BaseEntry
{
    public Class<?> type;

    public TypedEntry(EntrySource id, String name) {
        // The cast picks the TypeDescriptor overload, so the type is computed from a null
        // descriptor.
        this(id, name, (TypeDescriptor) null);
    }

    public TypedEntry(EntrySource id, String name, SourceLocation option) {
        // This overload never sets type, which leaves it null.
        super(id, name, option);
    }

    public TypedEntry(EntrySource id, String name, Class<?> type) {
        super(id, name);
        this.type = type;
    }

    public TypedEntry(EntrySource id, String name, TypeDescriptor type) {
        super(id, name);
        this.type = TypeUtils.rawClass(type);
    }

    public static TypedEntry createTyped(EntrySource attrId, Class<?> type, String mutatorId) {
        return new TypedEntry(attrId, mutatorId, type);
    }

    @Deprecated
    public static TypedEntry createUntyped(EntrySource attrId, String mutatorId) {
        return createTyped(attrId, null, mutatorId);
    }

    public static TypedEntry createWithValue(EntrySource attrId, TypeDescriptor type, String mutatorId) {
        return new TypedEntry(attrId, mutatorId, type);
    }

    public Class<?> getType() {
        return type;
    }

    /**
     * Changes this entry in place and returns it for chaining; type must be non-null.
     */
    public TypedEntry withType(TypeDescriptor type) {
        this.type = type.getRawClass();
        return this;
    }
}
