package orders;

/**
 * Requests from front of house to the kitchen, keyed by plain integer IDs, which the
 * implementation resolves against the database.
 */
public interface IFrontOfHouseKitchenRequests {
    //Returns true if the Dish with the reference dish_id is available
    public boolean checkDishIsAvailable(int dish_id);

    //The orders and quantities of each dish could be the same so a 2D array or similar data type would be required as a parameter
    //but this is just an example
    public void makeOrder(int order_id, int table_id, int[] dish_ids, String notes);

    //Replaces the notes of the order with reference order_id
    public void amendOrderNotes(int order_id, String notes);

    //Returns true if order is ready, false if not
    public boolean orderReady(int order_id);
}
