/*
 * Declares a callback that receives one integer index through onSelect.
 */
package app.callbacks;

public interface ResultCallback {
    void onSelect(int index);
}
