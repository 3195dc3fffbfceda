/*
 * The two ad networks that a kind 0 router selects between.
 */
package xyz.zenvevik.feature.ads;

public enum AdProvider {
    PANGLE, ADMOB;

}
