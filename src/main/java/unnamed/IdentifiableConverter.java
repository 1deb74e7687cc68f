/*
 * Declares conversions over HasIdentifier items, namely extracting a long id and transforming
 * lists, arrays or single items, and exposes a shared default instance.
 */
package unnamed;

import java.util.List;

public interface IdentifiableConverter<Identifiable extends HasIdentifier> {

	static final IdentifiableConverter<? extends HasIdentifier> DEFAULT = new DefaultIdentifiableConverter<>();

	long idOf(Identifiable id);

	List<Identifiable> transformList(List<Identifiable> list);

	Identifiable[] transformArray(Identifiable... array);

	Identifiable transformOne(Identifiable item);

}
