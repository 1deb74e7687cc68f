package unnamed;

/**
 * Mutable pair of two objects.
 *
 * @param <L> the left element type
 * @param <R> the right element type
 *
 */
public class MutablePair<L, R> extends BasePair<L, R> {

	/**
	 * Serialization version
	 */
	public static final long serialVersionUID = 4954918890077093841L;

	/**
	 * Left object
	 */
	public L left;
	/**
	 * Right object
	 */
	public R right;

	/**
	 * <p>Creates a new pair of two objects.</p>
	 *
	 * @param <L>   the left element type
	 * @param <R>   the right element type
	 * @param left  the left object, may be null
	 * @param right the right object, may be null
	 *
	 * @return a pair formed from the two parameters, not null
	 */
	public static <L, R> MutablePair<L, R> of(final L left, final R right) {

		// Static factory with the same effect as the two-argument constructor.
		return new MutablePair<>(left, right);
	}

	/**
	 * <p>Creates a new pair of two objects.</p>
	 */
	public MutablePair() {

		// Both elements stay null until set.
		super();
	}

	/**
	 * <p>Creates a new pair of two objects.</p>
	 *
	 * @param left  the left object, may be null
	 * @param right the right object, may be null
	 */
	public MutablePair(final L left, final R right) {

		this.left = left;
		this.right = right;
	}

	@Override
	public L getLeft() {

		return left;
	}

	/**
	 * Sets the left element of the pair.
	 *
	 * @param left the left element, may be null
	 */
	public void setKey(final L left) {

		// This sets the left element, the same field getLeft returns.
		this.left = left;
	}

	@Override
	public R getRight() {

		return right;
	}

	/**
	 * Sets the right element of the pair.
	 *
	 * @param right the right element, may be null
	 */
	public void setValueRaw(final R right) {

		this.right = right;
	}

	@Override
	public R setValue(R value) {

		// The old right element is read before it is overwritten, so the previous value, possibly
		// null, is what gets returned.
		R old = getRight();
		setValueRaw(value);
		return old;
	}

}
