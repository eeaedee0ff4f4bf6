package orders;

import dbcon.DatabaseConnection;

import fooditems.Dish;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents an order of dishes from the menu.
 */
public class TableOrder {

	/**
	 * The order's ID.
	 */
	public final int ORDER_ID;

	/**
	 * The table's ID.
	 */
	public final int TABLE_NUMBER;

	/**
	 * The list of dishes.
	 */
	private List<Dish> dishes;

	/**
	 * The order's set status.
	 */
	private EOrderStatus status;

	/**
	 * The order's notes.
	 */
	private String notes;

	/**
	 * The TableOrder constructor creates a new empty TableOrder with no dishes and no notes.
	 * @param order_id the order's ID
	 * @param table_id the table's ID
	 * @param status set status
	 */
	public TableOrder(int order_id, int table_id, EOrderStatus status) {
		this.ORDER_ID = order_id;
		this.TABLE_NUMBER = table_id;
		this.status = status;
		// Dishes and notes start empty so that add methods can append without null checks.
		this.dishes = new ArrayList<>();
		this.notes = "";
	}

	/**
	 * Adds a dish to the TableOrder.
	 * @param dish_id the new dish's ID
	 */
	public void addDish(int dish_id) {
		addDish(Dish.getDishFromDatabase(dish_id));
	}

	/**
	 * Adds a dish to the TableOrder. A null dish, as a lookup of an unknown ID gives, is left out.
	 * @param dish the new dish
	 */
	public void addDish(Dish dish) {
		if (dish != null) {
			dishes.add(dish);
		}
	}

	/**
	 * Removes a dish from the TableOrder by the dish's ID.
	 * @param dish_id the dish's ID
	 */
	public void removeDish(int dish_id) {
		for (int i = 0; i < dishes.size(); i++) {
			if (dishes.get(i).DISH_ID == dish_id) {
				// Only the first matching entry is removed, so an order holding a dish twice keeps
				// one copy; an absent ID does nothing.
				dishes.remove(i);
				return;
			}
		}
	}

	/**
	 * Removes a dish from the TableOrder by the given dish.
	 * @param dish the dish to remove
	 */
	public void removeDish(Dish dish) {
		// Matches by ID, not by object identity.
		removeDish(dish.DISH_ID);
	}

	/**
	 * Returns the order's set status.
	 * @return the order's set status
	 */
	public EOrderStatus orderStatus() {
		return status;
	}

	/**
	 * Returns the order's notes.
	 * @return the order's notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * Adds notes to the order's notes.
	 * @param newNotes the notes to append
	 */
	public void addToNotes(String newNotes) {
		// Each added note ends in a full stop and a space, so "no salt" becomes "no salt. " and a
		// later addition starts a new sentence.
		if (newNotes.endsWith(".")) {
			this.notes += newNotes + " ";
		} else {
			this.notes += newNotes + ". ";
		}
	}

	/**
	 * Removes any notes from the order.
	 */
	public void clearNotes() {
		notes = "";
	}

	/**
	 * Updates the order's status.
	 * @param status new status
	 */
	public void updateStatus(EOrderStatus status) {
		this.status = status;
	}

	/**
	 * Returns a String containing all the dishes in the order, in the format: "1, 3, 5".
	 * @return a string containing the dish's IDs
	 */
	public String getDishesAsString() {
		StringBuilder sb = new StringBuilder();
		for (Dish d : this.dishes) {
			sb.append(d.DISH_ID).append(", ");
		}
		// Strip the trailing separator, if any dishes were appended
		if (sb.length() >= 2) {
			// Two characters is exactly the trailing ", "; for dishes 1, 3 and 5 the text "1, 3,
			// 5, " becomes "1, 3, 5".
			sb.delete(sb.length()-2, sb.length());
		}
		return sb.toString();
	}

	/**
	 * Returns a TableOrder object which has the same properties as an order in the database.
	 * @param order_id the order's ID
	 * @return a TableOrder object
	 */
	public static TableOrder getTableOrderFromDatabase(int order_id) {
		try (DatabaseConnection conn = DatabaseConnection.getAdminConnection()) {
			// The ID is an int, so concatenating it into the SQL can only insert digits and a
			// sign.
			ResultSet results = conn.query("SELECT OrderID, TableID, Dishes, Status, Notes FROM Table_Orders WHERE OrderID = " + order_id);

			TableOrder to;
			if (results.next()) {
				to = TableOrder.createTableOrderFromResultSet(results);
			} else {
				// A missing order gives null, as does a database error below; callers must check
				// for it.
				System.err.println("Order with ID " + order_id + " does not exist.");
				results.close();
				return null;
			}

			results.close();
			return to;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Converts a database result from a query into a TableOrder.
	 * TableOrder.getTableOrderFromDatabase() can be used instead, but this removes the need for creating a new DatabaseConnection.
	 * @param results a ResultSet object
	 * @return the object as a TableOrder
	 */
	public static TableOrder createTableOrderFromResultSet(ResultSet results) {
		try {
			int o_id = results.getInt("OrderID");
			int t_id = results.getInt("TableID");
			
			// Any status text not listed, including Waiting itself, maps to Waiting.
			EOrderStatus status = switch (results.getString("Status")) {
				default -> EOrderStatus.Waiting;
				case "Started" -> EOrderStatus.Started;
				case "Ready" -> EOrderStatus.Ready;
				case "Finished" -> EOrderStatus.Finished;
			};
			
			List<Dish> dishes = Dish.parseDatabaseList(results.getString("Dishes"));
			String notes = results.getString("Notes");

			TableOrder to = new TableOrder(o_id, t_id, status);
			// Fields are set directly to keep the stored list and notes as read, rather than
			// re-adding them through the methods that would add full stops.
			to.dishes = dishes;
			to.notes = notes;
			return to;
		} catch (SQLException throwable) {
			throwable.printStackTrace();
		}
		return null;
	}
}
