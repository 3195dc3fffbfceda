/*
 * Receives the input string when PasswordView is given exactly six characters.
 */
package xyz.dortavo.view;

public interface OnPasswordInputListener {

    void onDone(String password);
}
