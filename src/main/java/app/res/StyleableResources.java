/*
 * Two attribute arrays with index constants. Each Name_attr constant is that attribute's position
 * in array Name; e.g. SignInButton_colorScheme is 1, the second entry of SignInButton.
 */
package app.res;

public abstract class StyleableResources {
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] LoadingImageView = {2130968814, 2130969268, 2130969269};
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] SignInButton = {2130968750, 2130968896, 2130969768};
}
