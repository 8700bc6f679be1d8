package com.misalia.app.domain.core.submission;

import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.validation.ValidationRule;

/**
 * The submission module's rule for validation rules. Nothing in the program notifies rules of
 * validation rules, so it keeps the rule's defaults: no issues and no follow-up work.
 */
final class ValidationRuleCallback extends ChangeRule<ValidationRule> {
}
