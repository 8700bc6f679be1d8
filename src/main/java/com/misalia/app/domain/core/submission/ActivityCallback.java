package com.misalia.app.domain.core.submission;

import com.misalia.app.api.domain.model.Activity;
import com.misalia.basis.rules.ChangeRule;

/**
 * The submission module's rule for activities. Nothing in the program notifies rules of activities,
 * so it keeps the rule's defaults: no issues and no follow-up work.
 */
final class ActivityCallback extends ChangeRule<Activity> {
}
