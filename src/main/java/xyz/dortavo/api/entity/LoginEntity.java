package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a login: account unid, account name and token.
 */
public class LoginEntity
{
    @SerializedName("unid")
    private String unid;
    @SerializedName("account")
    private String account;
    @SerializedName("token")
    private String token;

    public LoginEntity()
    {
    }

    public String getUnid()
    {
        return unid;
    }

    public String getAccount()
    {
        return account;
    }

    public String getToken()
    {
        return token;
    }
}
