/*
 * Computes the text behind the model's getLabel(): the selected group's value, URL-encoded.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.basis.util.lang.UrlEncoder;

class SummaryValueProvider extends AbstractValueSource<String> {
    final CandidateModel model;

    SummaryValueProvider(final CandidateModel model) {
        this.model = model;
    }

    public String computeValue() {
        if (model.getSelectedGroup() == null) {
            return null;
        }

        // Example: no selected group gives null, and a selected group whose isEmpty() is true also
        // gives null. Only a non-empty group's value is encoded.
        if (model.getSelectedGroup().isEmpty()) {
            return null;
        }

        return UrlEncoder.encode(model.getSelectedGroup().getValue());
    }

    public String getValue() {
        // Recomputed on each read, with no cached value.
        return computeValue();
    }
}
