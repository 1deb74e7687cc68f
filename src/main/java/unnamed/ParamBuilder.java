package unnamed;

/**
 * Params builder interface to build a param
 *
 * @param <T> Type returned by the setters
 */
public interface ParamBuilder<T> {


	/**
	 * Get the name of the param
	 *
	 * @return Name of the param
	 */
	ParamName getName();

	/**
	 * Setting the name of the param
	 *
	 * @param name ParamName
	 *
	 * @return Instance of type that implements the interface
	 */
	T setName(ParamName name);

	/**
	 * @param filter String
	 *
	 * @return Instance of type that implements the interface
	 */
	T setFilter(String filter);

	/**
	 * @param limitReadLengthLimit int
	 *
	 * @return Instance of type that implements the interface
	 */
	T setLimit(int limitReadLengthLimit);
}
