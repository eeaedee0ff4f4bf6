package dbcon;

import fooditems.Ingredient;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for reading and changing the Ingredients table; each call opens and closes its
 * own admin or read-only connection.
 */
public class IngredientManager {
    private IngredientManager() {}

    /**
     * Increases the quantity of an ingredient in the database by a specified amount.
     * Note: To decrease the ingredient level, specify a negative.
     * @param ingredientName The name of the ingredient to update.
     * @param quantity The quantity by which to increase the stock of the ingredient.
     */
    public static void updateStock(String ingredientName, double quantity) {
        // Assertions are off by default, so with a null connection the next call throws
        // NullPointerException rather than an AssertionError.
        try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
            assert connection != null;
            ResultSet result = connection.query(
                    "SELECT * FROM Ingredients WHERE Name = ?;", ingredientName);

            // A missing name is reported and leaves the table unchanged; no row is inserted.
            if (!result.next()) {
                System.err.println("Ingredient '" + ingredientName + "' not found on database.");
                result.close();
                return;
            }

            // The quantity is concatenated as a double, so 2.5 yields "Quantity + 2.5" and -3
            // yields "Quantity + -3.0"; only the name is bound.
            String query = "UPDATE Ingredients SET Quantity = " +
                    "Quantity + " +
                    quantity +
                    " WHERE Name = ?;";

            System.out.println(query);
            connection.queryNoResults(query, ingredientName);

            result.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Increases the quantity of an ingredient in the database by a specified amount.
     * Note: To decrease the ingredient level, specify a negative.
     * @param ingredientID The ID of the ingredient to update.
     * @param quantity The quantity by which to increase the stock of the ingredient.
     */
    public static void updateStock(int ingredientID, double quantity) {
        // Same as the name variant, but the ID is concatenated into both the SELECT and the
        // UPDATE.
        try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
            assert connection != null;
            ResultSet result = connection.query("SELECT * FROM Ingredients WHERE IngredientID = " + ingredientID + ';');

            if (!result.next()) { // check that the ingredient exists
                System.err.println("Ingredient with ID " + ingredientID + " not found on database.");
                result.close();
                return;
            }

            String query = "UPDATE Ingredients SET Quantity = " +
                    "Quantity + " +
                    quantity +
                    " WHERE IngredientID = " +
                    ingredientID + ';';
            connection.queryNoResults(query);

            result.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Increases the quantity of an ingredient in the database by a specified amount.
     * Note: To decrease the ingredient level, specify a negative.
     * If the ingredient is not present in the database, it is first added with its own quantity
     * before updating stock level.
     * @param ingredient The ingredient to update.
     * @param quantity The amount by which the quantity should be updated by.
     */
    public static void updateStock(Ingredient ingredient, double quantity) {
        // Checking for an amount of 0 makes this only a test for existence, because any stored
        // quantity is at least 0 unless it is negative.
        if (!ingredientAvailable(ingredient, 0)) { // if ingredient wasn't present in DB...
            try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
                // The row is inserted with the ingredient's own QUANTITY.AMOUNT, and the update
                // below adds quantity on top. For example, an amount of 5 and a quantity of 3
                // leave 8 in stock.
                connection.queryNoResults(
                        "INSERT INTO `Ingredients`(`IngredientID`, `Name`, `Unit`, `Quantity`, `Allergen`, " +
                                "`SupplierID`) VALUES ('" +
                                ingredient.INGREDIENT_ID + "', ?, '" +
                                ingredient.QUANTITY.UNIT + "', '" +
                                ingredient.QUANTITY.AMOUNT + "', '" +
                                ingredient.ALLERGEN_TYPE + "', '" +
                                ingredient.SUPPLIER_ID +
                                "')", ingredient.NAME);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // This runs even when the insert failed; in that case the ID lookup reports the ingredient
        // as not found.
        updateStock(ingredient.INGREDIENT_ID, quantity);
    }

    /**
     * Checks if the requested amount of this ingredient is available on the database.
     * @param ingredientName The name of the ingredient to check.
     * @param amount The amount of ingredient needed.
     * @return Returns TRUE if the ingredient is available on database. Returns FALSE otherwise
     * (including if the ingredient is not found on database).
     */
    public static boolean ingredientAvailable(String ingredientName, double amount) {
        // Stays false when the name is missing, the connection fails or SQL throws.
        boolean available = false;

        try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
            assert connection != null;
            ResultSet result = connection.query(
                    "SELECT Quantity FROM Ingredients WHERE Name = ?;", ingredientName);

            if (result.next()) {
                double available_amount = result.getDouble("Quantity");

                available = (available_amount >= amount);
            }

            result.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return available;
    }

    /**
     * Checks if the requested amount of this ingredient is available on the database.
     * @param ingredientID The ID of the ingredient to check.
     * @param amount The amount of ingredient needed.
     * @return Returns TRUE if the ingredient is available on database. Returns FALSE otherwise
     * (including if the ingredient is not found on database).
     */
    public static boolean ingredientAvailable(int ingredientID, int amount) {
        boolean available = false;

        try (DatabaseConnection connection = DatabaseConnection.getAdminConnection()) {
            assert connection != null;
            // Quantity is read with getInt here, so a fractional stock is truncated before the
            // comparison, unlike the name variant, which uses getDouble.
            ResultSet result = connection.query(
                    "SELECT Quantity FROM Ingredients WHERE IngredientID = " + ingredientID + ';');

            if (result.next()) {
                int available_amount = result.getInt("Quantity");
                available = (available_amount >= amount);
            }

            result.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return available;
    }

    /**
     * Checks if the requested amount of this ingredient is available on the database.
     * @param ingredient The ingredient to check.
     * @param amount The amount of ingredient needed.
     * @return Returns TRUE if the ingredient is available on database. Returns FALSE otherwise
     * (including if the ingredient is not found on database).
     */
    public static boolean ingredientAvailable(Ingredient ingredient, int amount) {
        return ingredientAvailable(ingredient.INGREDIENT_ID, amount);
    }

    /**
     * Pulls all ingredients currently on the database and returns them as a list.
     * @return Returns a list of all the ingredients currently on the database.
     */
    public static List<Ingredient> getAllIngredientsOnDatabase() {
        List<Ingredient> ingredients = new ArrayList<>();

        // This uses the read-only account, because it only SELECTs.
        try (DatabaseConnection connection = DatabaseConnection.getDataUserConnection()) {
            assert connection != null;
            ResultSet resultSet = connection.query(
                    "SELECT IngredientID, Name, Unit, Quantity, Allergen, SupplierID FROM Ingredients;");

            while (resultSet.next()) {
                // A row that fails to map adds a null entry instead of being skipped.
                ingredients.add(Ingredient.createIngredientFromResultSet(resultSet));
            }

            resultSet.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ingredients;
    }
}
