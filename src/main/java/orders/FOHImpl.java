package orders;

import dbcon.TableOrderManager;

import fooditems.Dish;

/**
 * This class is responsible for making requests from the Kitchen. A User will make requests to this class.
 */
public class FOHImpl implements IFrontOfHouseKitchenRequests {
    
	/*
	 * A singleton pattern is used in this class. 
	 */
	private static FOHImpl instance;

	private FOHImpl() { }

    /*
     * A singleton pattern is used in this class. 
     */
    public static FOHImpl getInstance() {
    	// Creates new instance only if one isn't already created.
        if (instance == null) {
        	// Lazy creation without synchronisation, so two threads calling this at the same time
        	// could each build a separate instance.
        	instance = new FOHImpl();
		}
        return instance;
    }

    /**
     * 
     * Checks if a dish is available in the database
     * 
     * @param dish_id the dish's ID
     */
    @Override
    public boolean checkDishIsAvailable(int dish_id) {
    	// A dish missing from the database counts as unavailable instead of throwing.
    	Dish dish = Dish.getDishFromDatabase(dish_id);
    	if (dish == null) {
			return false;
		}
        return dish.numberAvailable() > 0;
    }

    /**
     * 
     * Creates a TableOrder and adds that to the database
     * 
     * @param order_id the order's ID
     * @param table_id the table's ID
     * @param dish_ids an array of Dishes
     * @param notes The order's notes
     */
    @Override
    public void makeOrder(int order_id, int table_id, int[] dish_ids, String notes) {
        // Every new order starts at Waiting, and its notes go through addToNotes so they end with
        // a full stop.
        TableOrder order = new TableOrder(order_id, table_id, EOrderStatus.Waiting);
        order.addToNotes(notes);
        for (int dish_id : dish_ids) {
			// Each ID is looked up on its own, so a repeated ID adds the same dish twice and an
			// unknown ID is left out.
			order.addDish(Dish.getDishFromDatabase(dish_id));
		}
        TableOrderManager.addOrderToDatabase(order);
    }
    
    /**
     * 
     * Used to replace the notes of an order, and then store the updated order in the database. 
     * 
     * @param order_id the order to amend
     * @param notes The order's notes
     */
    @Override
    public void amendOrderNotes(int order_id, String notes) {
    	TableOrder order = TableOrder.getTableOrderFromDatabase(order_id);
    	if (order == null) {
			return;
		}
    	// Clearing first makes this a full replacement; addToNotes alone would append to the old
    	// text.
    	order.clearNotes();
    	order.addToNotes(notes);
    	// The same method that stores new orders is used to write back the amended one.
    	TableOrderManager.addOrderToDatabase(order);
    }

    /**
     * 
     * Gets a TableOrder and checks to see if it's ready. Returns true if it is, false otherwise.
     * 
     * @param order_id the order to check its status
     */
    @Override
    public boolean orderReady(int order_id) {
    	TableOrder order = TableOrder.getTableOrderFromDatabase(order_id);
    	if (order == null) {
			// An order that cannot be found reads as not ready, the same as one still in progress.
			return false;
		}
        return order.orderStatus() == EOrderStatus.Ready;
    }

    public static void main(String[] args) {
    	// Sample run that stores order 123 for table 456 with dishes 1, 2 and 3.
    	FOHImpl.getInstance().makeOrder(123, 456, new int[] {1, 2, 3}, "notes abcdefg");
    }
}
