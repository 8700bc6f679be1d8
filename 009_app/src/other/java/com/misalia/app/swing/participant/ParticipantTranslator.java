/*
 * Converts cell values for display: each value first goes through the owning panel's view, and a
 * ParticipantValue result is then formatted with ParticipantFormatter. Any other value passes
 * through unchanged.
 */
package com.misalia.app.swing.participant;

import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.core.presentation.format.ParticipantFormatter;
import com.misalia.app.domain.model.value.ParticipantValue;

/**
 * 参加先を表示文字列に変換する変換器
 *
 */
class ParticipantTranslator implements PointOfView {
    /** 親パネル */
    final ParticipantAuthPanel owner;

    /**
     * 参加先。
     *
     * @param owner 親パネル
     */
    ParticipantTranslator(ParticipantAuthPanel owner) {
        this.owner = owner;
    }

    @Override
    public Object translate(Object src) {
        // getState is read on every call, so translation follows whatever view the owner holds at
        // that moment.
        Object value = owner.getState().translate(src);
        if (value instanceof ParticipantValue) {
            return ParticipantFormatter.format(((ParticipantValue) value).getValue());
        }
        return value;
    }
}
