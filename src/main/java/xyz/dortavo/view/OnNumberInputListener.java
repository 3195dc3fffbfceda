/*
 * Receives the full digit string after each change in NumberInputView.
 */
package xyz.dortavo.view;

public interface OnNumberInputListener {

    void onInput(String num);
}
