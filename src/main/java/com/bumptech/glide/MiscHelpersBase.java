package com.bumptech.glide;

/** The supertype MiscHelpers names; nothing in the project reads a member of it. */
public interface MiscHelpersBase {
}
