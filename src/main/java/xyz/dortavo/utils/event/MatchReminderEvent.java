/*
 * Event that wraps one MatchReminderEntity in a public field; the constructor stores it without
 * checks, so it may be null.
 */
package xyz.dortavo.utils.event;

import xyz.dortavo.utils.entity.MatchReminderEntity;

public class MatchReminderEvent {
    public MatchReminderEntity matchReminderEntity;

    public MatchReminderEvent(MatchReminderEntity matchReminderEntity) {
        this.matchReminderEntity = matchReminderEntity;
    }
}
