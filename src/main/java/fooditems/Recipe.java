package fooditems;

import dbcon.DatabaseConnection;
import dbcon.IngredientManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import utilities.Tuple;

/**
 * This class contains information about a given recipe and its ingredients for a given dish.
 */
public class Recipe {
    public final String NAME;
    public final int RECIPE_ID;
    public final String DESCRIPTION;
    public final Date CREATION_DATE;
    public final EApprovalStatus APPROVAL_STATUS;
    public final int CREATOR_CHEF_ID;

    /**
     * Each entry's QUANTITY is the amount the recipe needs, not the amount in stock.
     */
    private final List<Ingredient> INGREDIENTS;

    public Recipe(String name, int recipeID, String description, List<Ingredient> ingredients,
                  Date creationDate, EApprovalStatus approvalStatus, int creatorChefID) {
        this.NAME = name;
        this.RECIPE_ID = recipeID;
        this.DESCRIPTION = description;
        this.INGREDIENTS = ingredients;
        this.CREATION_DATE = creationDate;
        this.APPROVAL_STATUS = approvalStatus;
        this.CREATOR_CHEF_ID = creatorChefID;
    }

    /**
     * Finds the name of the chef who created the recipe.
     * @return Returns the name of the chef who created the recipe. If that chef is not found on
     * the database, null is returned.
     */
    public String getCreatorName() {
        try (DatabaseConnection connection = DatabaseConnection.getDataUserConnection()) {
            assert connection != null;
            ResultSet resultSet = connection.query("SELECT Name FROM Chef WHERE ChefID = " + CREATOR_CHEF_ID + ";");

            if (resultSet.next()) { // result set returned
                final String name;

                name = resultSet.getString("Name");

                resultSet.close();
                return name;
            }

            // if nothing is returned, chef with the given ID is not found on the database.
            System.err.println("Chef with ID " + CREATOR_CHEF_ID + " not found in database.");
            resultSet.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds all the ingredients in this recipe that have an allergen, returning a list of those
     * allergens. If there are ingredients with the same allergen, they are included individually
     * in the list.
     * @return a list of all the allergens in this recipe. If two ingredients have the same
     * allergen, both are included.
     */
    public List<EFoodAllergen> getAllergens() {
        List<EFoodAllergen> allergens = new ArrayList<>();
        for (int i = 0; i < INGREDIENTS.size(); i++) {
            if (INGREDIENTS.get(i).ALLERGEN_TYPE != EFoodAllergen.NONE) {
                allergens.add(INGREDIENTS.get(i).ALLERGEN_TYPE);
            }
        }
        return allergens;
    }

    public List<Ingredient> getIngredients() {
        List<Ingredient> ingredients = new ArrayList<>(INGREDIENTS.size());
        ingredients.addAll(INGREDIENTS);
        return ingredients;
    }

    /**
     * Searches to see if the recipe contains the given ingredient.
     * @param ingredient The ingredient to search for.
     * @return Returns TRUE if the recipe contains the given ingredient. FALSE otherwise.
     */
    public boolean containsIngredient(Ingredient ingredient) {
        return containsIngredient(ingredient.INGREDIENT_ID);
    }

    /**
     * Searches to see if the recipe contains the given ingredient.
     * @param ingredientID The ID of the ingredient to search for.
     * @return Returns TRUE if the recipe contains the given ingredient. FALSE otherwise.
     */
    public boolean containsIngredient(int ingredientID) {
        for (Ingredient i : INGREDIENTS) {
            if (i.INGREDIENT_ID == ingredientID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the recipe for the given ingredient.
     * @param ingredientID The ID of the ingredient to search for.
     * @return Returns the recipe's entry for the given ingredient. Null if the recipe does not
     * contain it.
     */
    public Ingredient getIngredientIfContained(int ingredientID) {
        for (Ingredient i : INGREDIENTS) {
            if (i.INGREDIENT_ID == ingredientID) {
                return i;
            }
        }

        return null;
    }

    /**
     * Determines how many servings of this recipe can be prepared with given ingredient stock.
     * @return Returns the number of servings that can be made with the ingredient stock on database.
     */
    public int quantityAvailable() {
        // Stock per ingredient divided by the recipe amount, with integer division, and the
        // minimum wins. For example, a stock of 500 and a need of 200 give 2. A recipe amount of 0
        // throws ArithmeticException.
        int servings = Integer.MAX_VALUE; // the maximum number of servings available
        int found = 0; // the number of recipe ingredients found in stock

        // Loads the whole table on every call, so callers looping over many recipes repeat this
        // query.
        List<Ingredient> stockIngredients = IngredientManager.getAllIngredientsOnDatabase();

        for (Ingredient stockIngredient : stockIngredients) {
            // search for the ingredient in the ingredients list
            Ingredient ingredientInRecipe = getIngredientIfContained(stockIngredient.INGREDIENT_ID);

            if (ingredientInRecipe != null) {
                found++;
                if (servings > stockIngredient.QUANTITY.AMOUNT / ingredientInRecipe.QUANTITY.AMOUNT) {
                    servings = stockIngredient.QUANTITY.AMOUNT / ingredientInRecipe.QUANTITY.AMOUNT;
                }
            }
        }

        // if the number of servings is unchanged, or a recipe ingredient is missing from stock,
        // then none are available
        if (servings == Integer.MAX_VALUE || found < INGREDIENTS.size()) {
            servings = 0;
        }

        return servings;
    }

    /**
     * Creates a single string depicting all the ingredients within this recipe.
     * @return a single string with the format
     * "[ingredient ID, quantity],[ingredient ID, quantity],[ingredient ID, quantity],..."
     */
    public String getIngredientsAsString() {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < INGREDIENTS.size(); i++) {
            Ingredient currentIngredient = INGREDIENTS.get(i);
            // Uses the same trailing-comma format that parseIngredientEntries reads, e.g. "[4,
            // 150],".
            stringBuilder.append('[')
                    .append(currentIngredient.INGREDIENT_ID)
                    .append(", ")
                    .append(currentIngredient.QUANTITY.AMOUNT)
                    .append("],");
        }

        return stringBuilder.toString();
    }

    /**
     * Pulls a given recipe from the database.
     * @param recipeID The ID of the recipe to pull.
     * @return Returns the Recipe object corresponding to the specified recipe ID. If the recipe
     * is not found on the database, returns null.
     */
    public static Recipe getRecipeFromDatabase(int recipeID) {
        try (DatabaseConnection connection = DatabaseConnection.getDataUserConnection()) {
            assert connection != null;
            ResultSet resultSet = connection.query("SELECT RecipeID, Name, Description, Ingredients," +
                    " CreationDate, ApprovalStatus, ChefID " +
                    "FROM Recipe WHERE RecipeID = " + recipeID + ';');

            if (resultSet.next()) { // recipe exists on database
                // The row is mapped while the connection is still open, because parsing the
                // ingredients opens further connections.
                Recipe recipe = Recipe.createRecipeFromResultSet(resultSet);
                resultSet.close();
                return recipe;
            }

            System.out.println("Recipe with ID " + recipeID + " not found on database.");

            resultSet.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates a Recipe object from the row in the resultSet that the resultSet is currently at.
     * @param resultSet The resultSet of the query of a recipe of interest.
     * @return Returns the Recipe object represented by the data the resultSet is currently at. If
     * creating the Recipe object fails for any reason, null is returned.
     */
    public static Recipe createRecipeFromResultSet(ResultSet resultSet) {
        final Recipe recipe;
        try {
            String name = resultSet.getString("Name");
            int recipeID = resultSet.getInt("RecipeID");
            String description = resultSet.getString("Description");
            String ingredientsString = resultSet.getString("Ingredients");
            Ingredient[] ingredients = Ingredient.parseIngredientEntries(ingredientsString);
            Date creationDate = resultSet.getDate("CreationDate");
            // Maps the stored "Sous_Approved" spelling; any other value, including one in a
            // different case, becomes Awaiting.
            EApprovalStatus approvalStatus = switch (resultSet.getString("ApprovalStatus")) {
                case "Sous_Approved" -> EApprovalStatus.SousApproved;
                case "Approved" -> EApprovalStatus.Approved;
                default -> EApprovalStatus.Awaiting;
            };
            int chefID = resultSet.getInt("ChefID");

            recipe = new Recipe(name, recipeID, description, Arrays.stream(ingredients).toList(),
                    creationDate, approvalStatus, chefID);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return recipe;
    }

    /**
     * Parses a single recipeID-quantity pair as provided by the database.
     * @param recipeString The data to be parsed. Called using resultSet.getString().
     * @return Returns the recipe requested in the recipe pair along with the requested quantity.
     */
    public static Tuple<Recipe, Integer> parseRecipeEntry(String recipeString) {
        // Expects "[recipeID, count]". A missing recipe yields a tuple whose recipe is null.
        String[] cleanRecipe = recipeString.replaceAll("[\\[\\]]","")
                .split(",");

        int recipeID = Integer.parseInt(cleanRecipe[0].trim());
        int amount = Integer.parseInt(cleanRecipe[1].trim());

        Recipe recipe = Recipe.getRecipeFromDatabase(recipeID);

        return new Tuple<>(recipe, amount);
    }

    /**
     * Parses all the recipeID-quantity pairs as provided by the database.
     * @param recipeString The data to be parsed. Called using resultSet.getString().
     * @return Returns an array of tuples listing the recipe and number of times the recipe is used
     * in the given recipe string.
     */
    public static Tuple<Recipe, Integer>[] parseRecipeEntries(String recipeString) {
        // Uses the same split and bracket restoration as Ingredient.parseIngredientEntries; an
        // empty string throws on charAt(0).
        String[] cleanString = recipeString.replaceAll(" ", "")
                .split("],\\[");

        // This is an unchecked generic array creation; only Tuple<Recipe, Integer> values are
        // stored.
        Tuple<Recipe, Integer>[] recipesWithQuantity = new Tuple[cleanString.length];

        for (int i = 0; i < cleanString.length; i++) {
            // adding square brackets back
            String string;
            if (cleanString[i].charAt(0) == '[') { // check string not already opened with square bracket.
                string = cleanString[i] + ']';
            } else {
                string = '[' + cleanString[i];
            }

            recipesWithQuantity[i] = Recipe.parseRecipeEntry(string);
        }

        return recipesWithQuantity;
    }
}
