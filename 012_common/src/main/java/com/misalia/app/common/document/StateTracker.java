package com.misalia.app.common.document;

import com.misalia.basis.validation.BaseLayout;

final class StateTracker extends AbstractValueTracker {
    private boolean pristine;

    StateTracker(ValueMerger source) {
        super(source);
        pristine = true;
    }

    @Override
    void refresh() {
        // Going back to pristine makes getHandle return EMPTY until settings are applied again.
        super.refresh();
        pristine = true;
    }

    @Override
    BaseLayout createHandle(DocumentSource source) {
        // EMPTY is returned unless the source is complete and its settings are present.
        if (!source.isComplete()) {
            return BaseLayout.EMPTY;
        }
        BaseLayout settings = source.getSettings();
        if (!settings.isPresent()) {
            return BaseLayout.EMPTY;
        }
        return settings;
    }

    @Override
    void apply(DocumentSource handle) {
        if (handle.isComplete()) {
            BaseLayout settings = handle.getSettings();
            if (settings.isPresent()) {
                // Applying present settings ends pristine, so getHandle reports the merged
                // timestamp.
                pristine = false;
                timestamp = source.merge(timestamp, settings.getTimestamp());
            }
        }
    }

    @Override
    BaseLayout getHandle() {
        return pristine ? BaseLayout.EMPTY : new BaseLayout(timestamp);
    }

    @Override
    boolean isReady() {
        return false;
    }
}
