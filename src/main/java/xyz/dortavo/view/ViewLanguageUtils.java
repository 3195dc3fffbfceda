/*
 * Picks six upper-case language codes from the runtime language, the matched language first and
 * the rest in fixed order. Matching is by substring, tried as es, pt, ar, fr, so "pt-BR" puts PT
 * first; anything unmatched starts with EN.
 */
package xyz.dortavo.view;

import java.util.Arrays;
import java.util.List;

/**
 * UI-only language preference helpers.
 */
public final class ViewLanguageUtils {
    public static List<String> getShortPreferredOrder() {
        String language = ViewRuntime.getLanguage();
        if (language.contains("es")) {
            return Arrays.asList("ES", "EN", "PT", "FR", "AR", "TR");
        } else if (language.contains("pt")) {
            return Arrays.asList("PT", "EN", "ES", "FR", "AR", "TR");
        } else if (language.contains("ar")) {
            return Arrays.asList("AR", "EN", "ES", "PT", "FR", "TR");
        } else if (language.contains("fr")) {
            return Arrays.asList("FR", "EN", "ES", "PT", "AR", "TR");
        } else {
            return Arrays.asList("EN", "ES", "PT", "FR", "AR", "TR");
        }
    }
}
