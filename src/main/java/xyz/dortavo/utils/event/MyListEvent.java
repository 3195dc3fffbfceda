package xyz.dortavo.utils.event;

/**
 * Posted when the user's list changes.
 */
public class MyListEvent {
}
