package app.database.adapters;

/**
 * Marker interface for a record data access object.
 */
public interface RecordDao2 {
}
