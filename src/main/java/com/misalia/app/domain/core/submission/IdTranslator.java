/*
 * Turns a participant reference into its bare ParticipantId, the translator
 * RouteDefinitionManager.logChange hands to ObjectNode.diffChildren when comparing the old and new
 * participant lists.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collections.Translator;

class IdTranslator implements Translator<LabeledValue<ParticipantId>, Object> {

    final RouteDefinitionManager owner;

    IdTranslator(RouteDefinitionManager x) {
        this.owner = x;
    }

    @Override
    public Object translate(LabeledValue<ParticipantId> author) {
        return author.getValue();
    }
}
