package com.misalia.app.common.document;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * A cell's validation rule as the Contributor's validation rules panel
 * (uimodel.documentform.ValidationRulesPanel) reads and writes it ({@link ValidationSpec} holds it):
 * the severity is the validation level, the name the rule's expression, enabled whether it applies
 * on saving and the localized text its message.
 */
public interface ValidationRule {

    ValidationLevel getLevel();

    void setLevel(ValidationLevel level);

    String getRule();

    void setRule(String rule);

    boolean isAppliedOnSave();

    void setAppliedOnSave(boolean appliedOnSave);

    BaseLocalizedText getMessage();

    void setMessage(BaseLocalizedText message);

    default ValidationLevel getSeverity() {
        return getLevel();
    }

    default void setSeverity(ValidationLevel level) {
        setLevel(level);
    }

    default String getName() {
        return getRule();
    }

    default void setName(String rule) {
        setRule(rule);
    }

    default boolean isEnabled() {
        return isAppliedOnSave();
    }

    default void setEnabled(boolean appliedOnSave) {
        setAppliedOnSave(appliedOnSave);
    }

    /** The message in each of its languages, or null for none. */
    default LocalizedText getLocalizedText() {
        BaseLocalizedText text = getMessage();
        return null == text ? null : LocalizedText.of(text.toPairs());
    }

    default void setLocalizedText(LocalizedText message) {
        setMessage(null == message ? null : BaseLocalizedText.of(message.toPairs()));
    }
}
