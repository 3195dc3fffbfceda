/*
 * Named int constants for attributes, held in an abstract class with no instance members. Fields
 * with an inline value are compile-time constants that the compiler copies into each caller.
 * alpha, lStar and nestedScrollViewStyle are set in the static block, so they are not constant
 * variables and are read from this class at run time once it initializes.
 */
package app.resources;

public abstract class AttrResources {
    public static final int alpha;
    public static final int font = 2130969182;
    public static final int fontStyle = 2130969192;
    public static final int fontVariationSettings = 2130969193;
    public static final int fontWeight = 2130969194;
    public static final int lStar;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130969717;
    public static final int shortcutMatchRequired = 2130969821;
    public static final int ttcIndex = 2130970202;
    public static final int fontProviderAuthority = 2130969184;
    public static final int fontProviderCerts = 2130969185;
    public static final int fontProviderFetchStrategy = 2130969187;
    public static final int fontProviderFetchTimeout = 2130969188;
    public static final int fontProviderPackage = 2130969189;
    public static final int fontProviderQuery = 2130969190;
    public static final int fontProviderSystemFontFamily = 2130969191;
    public static final int fontProviderFallbackQuery = 2130969186;

    static {
        alpha = 2130968633;
        lStar = 2130969342;
        nestedScrollViewStyle = 2130969623;
    }
}
