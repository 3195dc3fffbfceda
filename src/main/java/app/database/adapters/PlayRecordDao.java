/*
 * Declares an interface in this package with no members at all.
 */
package app.database.adapters;

public interface PlayRecordDao {
}
