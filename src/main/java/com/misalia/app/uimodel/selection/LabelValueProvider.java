/*
 * Computes the text behind the model's getSummary(): the current item set's dialog factory,
 * rendered in the locale from the model's settings.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.basis.locale.text.DialogFactory;

class LabelValueProvider extends AbstractValueSource<String> {

    final CandidateModel model;

    LabelValueProvider(final CandidateModel model) {
        this.model = model;
    }

    public String computeValue() {
        // Null before the first load().
        if (this.model.candidates == null) {
            return null;
        }
        return DialogFactory.toText(DialogFactory.of(this.model.candidates.getCurrentSet()), this.model.settings.getLocale());
    }

    public String getValue() {
        // No caching: every read recomputes from the current data.
        return computeValue();
    }
}
