// Stand-in for Google Mobile Ads (play-services-ads, not served): the minified mediation listener type FullScreenCallback names.
package r7;

public interface l_2 {
}
