package fooditems;

/**
 * This enum defines all the possible allergens an ingredient can have, as defined by that database design.
 * The variable names for the enum variables must match those specified by the database.
 */
public enum EFoodAllergen {
    /**
     * NONE stands for any database value other than the four named allergens.
     */
    NONE,
    Gluten,
    Egg,
    Soy,
    Dairy
}
