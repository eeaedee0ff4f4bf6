package fooditems;

import dbcon.DatabaseConnection;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class represents an ingredient.
 */
public class Ingredient {
    public final String NAME;
    public final int INGREDIENT_ID;
    public final EFoodAllergen ALLERGEN_TYPE;
    public final Quantity QUANTITY;
    public final int SUPPLIER_ID;

    public Ingredient(int ingredientID, String name, EFoodAllergen allergenType, Quantity quantity,
                      int supplierID) {
        this.NAME = name;
        this.ALLERGEN_TYPE = allergenType;
        this.INGREDIENT_ID = ingredientID;
        this.QUANTITY = quantity;
        this.SUPPLIER_ID = supplierID;
    }

    /**
     * Pulls an ingredient from the database.
     * @param ingredientID The ID of the ingredient to pull.
     * @return Returns the Ingredient object corresponding to the specified ingredient ID. If the
     * ingredient is not found on the database, returns null.
     */
    public static Ingredient getIngredientFromDatabase(int ingredientID) {
        try (DatabaseConnection connection = DatabaseConnection.getDataUserConnection()) {
            assert connection != null;
            ResultSet resultSet = connection.query("SELECT IngredientID, Name, Unit, Quantity, " +
                            "Allergen, SupplierID FROM Ingredients WHERE IngredientID = "
                            + ingredientID + ';');

            if (resultSet.next()) { // ingredient exists on database
                return Ingredient.createIngredientFromResultSet(resultSet);
            }

            System.out.println("Ingredient with ID " + ingredientID + " not found on database.");

            resultSet.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates an Ingredient object from the row in the resultSet that the resultSet is currently at.
     * @param resultSet The resultSet of the query of a ingredient of interest.
     * @return Returns the Ingredient object represented by the data the resultSet is currently at.
     * If creating the Ingredient object fails for any reason, null is returned.
     */
    public static Ingredient createIngredientFromResultSet(ResultSet resultSet) {
        final Ingredient ingredient; // create an ingredient from the returned data
        try {
            int ingredientID = resultSet.getInt("IngredientID");
            String name = resultSet.getString("Name");
            Quantity quantity = Quantity.getQuantityFromResultsSet(resultSet);
            // Matching is exact and case-sensitive; unknown or other strings become NONE, and a
            // null column throws NullPointerException.
            EFoodAllergen allergen = switch(resultSet.getString("Allergen")) {
                case "Gluten" -> EFoodAllergen.Gluten;
                case "Egg" -> EFoodAllergen.Egg;
                case "Soy" -> EFoodAllergen.Soy;
                case "Dairy" -> EFoodAllergen.Dairy;
                default -> EFoodAllergen.NONE;
            };
            int supplierID = resultSet.getInt("SupplierID");
            ingredient = new Ingredient(ingredientID, name, allergen, quantity, supplierID);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return ingredient;
    }

    /**
     * Parses a single ingredientID-quantity pair as provided by the database.
     * @param ingredientString The data to be parsed. Called using resultSet.getString().
     * @return Returns the ingredient requested in the ingredient pair along with the
     * requested quantity.
     */
    public static Ingredient parseIngredientEntry(String ingredientString) {
        // Expects "[id, amount]", e.g. "[4, 150]" gives ID 4 and amount 150. Only the amount is
        // taken from the string; name, allergen, unit and supplier come from the stored
        // ingredient.
        String[] cleanIngredient = ingredientString.replaceAll("[\\[\\]]","")
                .split(",");
        int ingredientID = Integer.parseInt(cleanIngredient[0].trim());
        int ingredientAmount = Integer.parseInt(cleanIngredient[1].trim());

        // An ID that is not on the database returns null, and the next line then throws
        // NullPointerException.
        Ingredient ingredient = getIngredientFromDatabase(ingredientID);

        return new Ingredient(ingredient.INGREDIENT_ID,
                ingredient.NAME,
                ingredient.ALLERGEN_TYPE,
                new Quantity(ingredient.QUANTITY.UNIT, ingredientAmount),
                ingredient.SUPPLIER_ID);
    }

    /**
     * Parses all the ingredientID-quantity pairs as provided by the database.
     * @param ingredientsString The data to be parsed. Called using resultSet.getString().
     * @return Returns an array of ingredients listed by the given ingredients string.
     */
    public static Ingredient[] parseIngredientEntries(String ingredientsString) {
        // Splitting "[1,2],[3,4]" on "],[" gives "[1,2" and "3,4]". The bracket fix-up below
        // restores each to a full "[..]" pair; a single entry keeps both brackets.
        String[] cleanString = ingredientsString.replaceAll(" ", "")
                .split("],\\[");

        Ingredient[] ingredients = new Ingredient[cleanString.length];

        for (int i = 0; i < cleanString.length; i++) {
            // adding square brackets back
            String string;
            // An empty input string makes charAt(0) throw StringIndexOutOfBoundsException.
            if (cleanString[i].charAt(0) == '[') { // check string not already opened with square bracket.
                string = cleanString[i] + ']';
            } else {
                string = '[' + cleanString[i];
            }

            ingredients[i] = Ingredient.parseIngredientEntry(string);
        }

        return ingredients;
    }
}
