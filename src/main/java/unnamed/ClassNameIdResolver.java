/*
 * Writes type ids as class names shortened against the base type's package, and expands them back
 * before the lookup in BaseClassIdResolver. The constructor derives the package name and the
 * prefix once, and both idFromValue and typeFromId depend on those two fields.
 */
package unnamed;

import java.io.IOException;

public class ClassNameIdResolver extends BaseClassIdResolver
{
    public final String packagePrefix;
    public final String packageName;

    public ClassNameIdResolver(TypeDescriptor baseType, TypeCatalog typeCatalog, SubtypeValidator validator)
    {
        super(baseType, typeCatalog, validator);
        String base = baseType.getRawClass().getName();
        int ix = base.lastIndexOf('.');
        // A base class in the default package has no dot, so the prefix becomes "." and
        // idFromValue never shortens a name, since no class name starts with a dot.
        if (ix < 0) {
            packageName = "";
            packagePrefix = ".";
        } else {
            packagePrefix = base.substring(0, ix + 1);
            packageName = base.substring(0, ix);
        }
    }

    @Override
    public String idFromValue(Object value)
    {
        String n = value.getClass().getName();
        if (n.startsWith(packagePrefix)) {
            // Keeps the trailing dot of the prefix: base pkg.Base and value pkg.sub.Impl give
            // prefix "pkg." and id ".sub.Impl".
            return n.substring(packagePrefix.length() - 1);
        }
        return n;
    }

    @Override
    public TypeDescriptor typeFromId(String id, DeserializationScope context)
            throws IOException
    {
        if (id.startsWith(".")) {
            StringBuilder sb = new StringBuilder(id.length() + packageName.length());
            // In the default package only the leading dot is dropped, so ".Impl" becomes "Impl";
            // otherwise "pkg" plus ".sub.Impl" rebuilds "pkg.sub.Impl". Ids without a leading dot
            // pass through as full names.
            if (packageName.length() == 0) {
                sb.append(id.substring(1));
            } else {
                sb.append(packageName).append(id);
            }
            id = sb.toString();
        }
        return super.typeFromId(id, context);
    }

    public static ClassNameIdResolver create(TypeDescriptor baseType, MapperSettings<?> config, SubtypeValidator validator) {
        return new ClassNameIdResolver(baseType, config.getTypeCatalog(), validator);
    }

    @Override
    public TypeIdInfo.Kind getIdInclusion() {
        return TypeIdInfo.Kind.MINIMAL_CLASS;
    }

}
