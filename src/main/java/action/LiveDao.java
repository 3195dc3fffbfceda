/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package action;

public interface LiveDao {
}
