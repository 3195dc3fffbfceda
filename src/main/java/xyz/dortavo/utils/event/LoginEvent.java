/*
 * Event holding an account and a password. Both are set once in the constructor and read only
 * through getters.
 */
package xyz.dortavo.utils.event;

public class LoginEvent {
    private final String account;
    private final String password;

    public LoginEvent(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
