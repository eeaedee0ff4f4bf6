package fooditems;

/**
 * This enum defines all the possible units an ingredient can use. The variable names for the enum
 * variables must match those specified by the database.
 */
public enum EUnit {
    Grams,
    Millilitres,
    /**
     * Any database unit other than Grams or Millilitres reads as Units.
     */
    Units
}
