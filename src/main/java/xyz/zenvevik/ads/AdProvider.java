/*
 * Defines a fixed set of two ad providers as enum constants.
 */
package xyz.zenvevik.ads;

public enum AdProvider {
    PANGLE,
    ADMOB
}
