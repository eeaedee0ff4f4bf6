package fooditems;

import dbcon.DatabaseConnection;

import java.awt.Image;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utilities.Tuple;

/**
 * This class represents a dish (i.e., a particular food item).
 */
public class Dish {
    public final int DISH_ID;
    public final String NAME;
    public final Image PHOTO; // not loaded from the database; always null when read from it
    public final String DESCRIPTION;

    private final List<Tuple<Recipe, Integer>> RECIPES;
    // list make of tuples of a recipe and the number of times it is used in the dish

    public Dish(int dishID, String name, Image photo, String description,
                List<Tuple<Recipe, Integer>> recipes) {
        this.DISH_ID = dishID;
        this.NAME = name;
        this.PHOTO = photo;
        this.DESCRIPTION = description;
        this.RECIPES = recipes;
    }


    /**
     * Servings is the minimum, over all recipes, of the recipe's available servings divided by how
     * many times the dish uses it. For example, 7 and 3 servings needed 2 and 1 times give min(3,
     * 3) = 3.
     */
    public int numberAvailable() {
        int servings = Integer.MAX_VALUE;

        for (Tuple<Recipe, Integer> recipe : RECIPES) {
            // A recipe count of 0 throws ArithmeticException. Each call to quantityAvailable
            // queries the whole Ingredients table.
            int servesRecipe = recipe.FIRST.quantityAvailable() / recipe.SECOND; // integer division

            if (servesRecipe < servings) {
                servings = servesRecipe;
            }
        }

        // if the number of servings is unchanged, then none are available
        if (servings == Integer.MAX_VALUE) {
            // A dish with no recipes reports 0 rather than unlimited.
            servings = 0;
        }

        return servings;
    }

    /**
     * Checks if any of the recipes in this dish contain this ingredient.
     * @param ingredient The ingredient to search for.
     * @return Returns TRUE if any of the recipes contain this ingredient. FALSE otherwise.
     */
    public boolean containsIngredient(Ingredient ingredient) {
        return containsIngredient(ingredient.INGREDIENT_ID);
    }

    /**
     * Checks if any of the recipes in this dish contain this ingredient.
     * @param ingredientID The ID of the ingredient to search for.
     * @return Returns TRUE if any of the recipes contain this ingredient. FALSE otherwise.
     */
    public boolean containsIngredient(int ingredientID) {
        for (Tuple<Recipe, Integer> recipe : RECIPES) {
            if (recipe.FIRST.containsIngredient(ingredientID)) {
                return true;
            }
        }
        return false;
    }

    public List<Tuple<Recipe, Integer>> getRecipes() {
        // Returns a shallow copy, so callers can reorder the list without affecting the dish, but
        // they share the Recipe objects.
        List<Tuple<Recipe, Integer>> recipes = new ArrayList<>(RECIPES.size());
        recipes.addAll(RECIPES);
        return recipes;
    }

    /**
     * Creates a single string depicting all the recipes within this dish.
     * @return a single string with the format "[recipe ID, count],[recipe ID, count],..."
     */
    public String getRecipesAsString() {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < RECIPES.size(); i++) {
            Tuple<Recipe, Integer> currentRecipe = RECIPES.get(i);
            // Every entry ends with a comma, including the last, e.g. "[3, 2],[5, 1],".
            stringBuilder.append('[')
                    .append(currentRecipe.FIRST.RECIPE_ID)
                    .append(", ")
                    .append(currentRecipe.SECOND)
                    .append("],");
        }

        return stringBuilder.toString();
    }

    /**
     * Finds all the allergens in the recipes of this dish.
     * @return a list specifying all the allergens in this dish; duplicates may be included.
     */
    public List<EFoodAllergen> getAllergens() {
        List<EFoodAllergen> allergies = new ArrayList<>();

        for (Tuple<Recipe, Integer> recipe : RECIPES) {
            allergies.addAll(recipe.FIRST.getAllergens());
        }

        return allergies;
    }

    /**
     * Pulls a given dish from the database.
     * @param dishID The ID of the dish to pull.
     * @return Returns the Dish object corresponding to the specified dish ID. If the dish is
     * not found on the database, returns null.
     */
    public static Dish getDishFromDatabase(int dishID) {
        // The dish row is mapped before the connection closes, since the ResultSet needs the open
        // connection.
        try (DatabaseConnection connection = DatabaseConnection.getDataUserConnection()) {
            assert connection != null;
            ResultSet resultSet = connection.query(
                    "SELECT DishID, Name, Description, Photo, Recipes FROM Dish" +
                            " WHERE DishID = " + dishID + ';');

            if (resultSet.next()) { // dish exists on database
                return Dish.createDishFromResultsSet(resultSet);
            }

            System.out.println("Dish with ID " + dishID + " not found on database.");

            resultSet.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates a Dish object from the row in the resultSet that the resultSet is currently at.
     * @param resultSet The resultSet of the query of a dish of interest.
     * @return Returns the Dish object represented by the data the resultSet is currently at. If
     * creating the Dish object fails for any reason, null is returned.
     */
    public static Dish createDishFromResultsSet(ResultSet resultSet) {
        final Dish dish;

        try {
            int dishID = resultSet.getInt("DishID");
            String name = resultSet.getString("Name");
            String description = resultSet.getString("Description");
            Image photo = null;
            String recipeString = resultSet.getString("Recipes");
            // Every recipe in the string triggers its own database lookup; an ID that is not found
            // gives a tuple whose recipe is null. toList() makes the list unmodifiable.
            List<Tuple<Recipe, Integer>> recipes =
                    Arrays.stream(Recipe.parseRecipeEntries(recipeString)).toList();

            dish = new Dish(dishID, name, photo, description, recipes);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

        return dish;
    }

    public static List<Dish> parseDatabaseList(String rawDishList) {
        // Expects comma-separated dish IDs such as "1, 2,3". An empty entry throws
        // NumberFormatException, and a missing dish adds null.
        String[] cleanString = rawDishList.replaceAll(" ", "")
                .split(",");

        List<Dish> dishes = new ArrayList<>(cleanString.length);

        for (int i = 0; i < cleanString.length; i++) {
            dishes.add(Dish.getDishFromDatabase(Integer.parseInt(cleanString[i])));
        }

        return dishes;
    }
}
