package fooditems;

/**
 * This enum defines all the possible approval statuses a recipe can have as defined by the
 * database design.
 */
public enum EApprovalStatus {
    Awaiting,
    /**
     * The database spells this "Sous_Approved"; Recipe maps it here when reading.
     */
    SousApproved,
    Approved
}
