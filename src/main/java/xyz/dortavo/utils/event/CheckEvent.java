package xyz.dortavo.utils.event;

import xyz.dortavo.utils.entity.CheckResultEntity;

/**
 * Carries the result of the plan check; null when the check failed or the user logged out.
 */
public class CheckEvent {
    public CheckResultEntity checkResultEntity;

    public CheckEvent(CheckResultEntity checkResultEntity) {
        this.checkResultEntity = checkResultEntity;
    }
}
