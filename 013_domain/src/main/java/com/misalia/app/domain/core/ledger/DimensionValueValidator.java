package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 次元に対する設計変更のバリデータ。
 */
final class DimensionValueValidator extends ChangeRule<DimensionChange> {

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Message> checkUpdate(
        DimensionChange subject, Object request) {

        // Opens the application that the changed dimension belongs to.
        final ChangeEvent primary = ServiceLocator
                .get(EditionInterceptor.class)
                .findApplication(subject.getApplicationId());

        final List<Message> result = new ArrayList<Message>();
        for (Criteria measure:  primary.criteria().list()) {
            // Adds one "016" issue for each criterion whose dimension key equals the subject's
            // key. When none match, the list is empty.
            if (((Object) measure.getDimension().getKey()).equals(
                subject.getKey())) {

                result.add(LedgerMessages.emptyMessageKey.getMessage(
                    "016", new Object[] {
                        primary.getApplicationId(),
                        subject,
                        measure
                    }));
            }
        }

        return result;
    }

    @Override
    public List validateAny(Object subject, Object request) {
        // Untyped entry point. A subject that is not a DimensionChange throws ClassCastException.
        return checkUpdate((DimensionChange) subject, request);
    }

}
