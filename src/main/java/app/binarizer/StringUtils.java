/*
 * Looks up optional charsets once, when the class loads, and records whether the platform default
 * encoding is Shift_JIS or EUC-JP. A lookup that throws UnsupportedCharsetException leaves its
 * charset null, so callers must null-check SHIFT_JIS_CHARSET and GB2312_CHARSET before use.
 */
package app.binarizer;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class StringUtils {

  public static final Charset PLATFORM_DEFAULT_ENCODING = Charset.defaultCharset();
  public static final Charset SHIFT_JIS_CHARSET;
  public static final Charset GB2312_CHARSET;
  public static final boolean ASSUME_SHIFT_JIS;

  static {
    Charset eucJpCharset = null;
    Charset shiftJisCharset = null;
    try {
      shiftJisCharset = Charset.forName("SJIS");
    } catch (UnsupportedCharsetException uce) {
      // just leave it null
    }
    SHIFT_JIS_CHARSET = shiftJisCharset;
    Charset gb2312Charset = null;
    try {
      gb2312Charset = Charset.forName("GB2312");
    } catch (UnsupportedCharsetException uce) {
      // just leave it null
    }
    GB2312_CHARSET = gb2312Charset;
    try {
      eucJpCharset = Charset.forName("EUC_JP");
    } catch (UnsupportedCharsetException uce) {
      // just leave it null
    }
    Charset shiftJis = SHIFT_JIS_CHARSET;
    // && binds tighter than ||, so each null check guards only its own equals call; the flag is
    // true only when a found charset equals the default.
    ASSUME_SHIFT_JIS =
        shiftJis != null && shiftJis.equals(PLATFORM_DEFAULT_ENCODING) ||
            eucJpCharset != null && eucJpCharset.equals(PLATFORM_DEFAULT_ENCODING);
  }

}
