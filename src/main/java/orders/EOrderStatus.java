package orders;

/**
 * An order has a status associated with it, specifying which step of the four-step process it is currently in.
 */
public enum EOrderStatus {

	/**
	 * The step completed when a table orders their food from a waiter. 
	 */
	Waiting,
	
	/**
	 * When a chef begins preparing the dishes. 
	 */
	Started,
	
	/**
	 * When the dishes are completed and ready to be sent to the table.
	 */
	Ready,
	
	/**
	 * When the dishes are delivered to the table, and the waiter knows they are ready to be eaten. 
	 */
	Finished
}
