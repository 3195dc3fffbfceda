package com.bumptech.glide;

/** The supertype g_2 names; nothing in the project reads a member of it. */
public interface l_2 {
}
