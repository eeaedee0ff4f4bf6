package utilities;

/**
 * A tuple is a pair of values. Used to simplify code. Can be any data types. 
 * @param <T> The generic type of the first value.
 * @param <K> The generic type of the second value.
 */
public class Tuple<T, K> {
	
	/**
	 * The first value in this tuple.
	 */
	public final T FIRST;
	
	/**
	 * The second value in this tuple.
	 */
	public final K SECOND;
	
	/**
	 * Creates a new tuple.
	 * @param first The tuple's first value.
	 * @param second The tuple's second value.
	 */
	public Tuple(T first, K second) {
		// Both values are fixed at creation; the tuple cannot be changed afterwards, though the
		// objects it refers to still can.
		this.FIRST = first;
		this.SECOND = second;
	}
}
