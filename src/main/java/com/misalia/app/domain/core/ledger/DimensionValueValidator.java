package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 次元に対する設計変更のバリデータ。
 */
final class DimensionValueValidator extends ChangeRule<AccessPermissionTypeItem> {

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Message> checkUpdate(
        AccessPermissionTypeItem subject, Object request) {

        // Opens the application that the changed access permission type belongs to.
        final ChangeEvent primary = ServiceLocator
                .get(EditionInterceptor.class)
                .findApplication(subject.getApplication());

        final List<Message> result = new ArrayList<Message>();
        for (Criteria measure:  primary.getParticipantProvider().getEntries()) {
            // Adds one "016" issue for each participant whose access permission type is the
            // subject. When none match, the list is empty.
            if (((Object) measure.getDimension().getSource()).equals(
                subject.getSource())) {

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
        // Untyped entry point. A subject that is not an AccessPermissionTypeItem throws
        // ClassCastException.
        return checkUpdate((AccessPermissionTypeItem) subject, request);
    }

}
