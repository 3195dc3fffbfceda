package xyz.dortavo.utils.event;

/**
 * Posted when the parental lock state changes.
 */
public class ParentalLockEvent {
}
