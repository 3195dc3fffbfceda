/*
 * Holds the support flag that Gson decodes. It is boxed, so a missing key gives null, which is
 * neither true nor false.
 */
package xyz.dortavo.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Whether this device is supported (support/config).
 */
public class SupportConfigEntity
{
    @SerializedName("support")
    private Boolean support;

    public SupportConfigEntity()
    {
    }

    public Boolean getSupport()
    {
        return support;
    }
}
