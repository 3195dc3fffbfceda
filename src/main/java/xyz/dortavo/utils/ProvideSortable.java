/*
 * Supplies the text that KeywordComparator's kind 0 searches for keywords.
 */
package xyz.dortavo.utils;

public interface ProvideSortable {
    String getProvideSort();
}
