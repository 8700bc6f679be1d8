/*
 * Change rule for line items whose labels serve as responsibility keys in application dimensions.
 * checkUpdate compares each dimension's key for the item's cube against that cube's members and
 * reports keys that have no matching member. onDelete strips the deleted item's label from every
 * dimension that holds it.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 次元ラベルの妥当性を検証する。
 */
final class DimensionLabelValidator extends ChangeRule<LineItem> {

    @Override
    public List<Message> checkUpdate(
            final LineItem subject, Object context) {

        final ChangeEvent ctx = ServiceLocator.get(
                EditionInterceptor.class).findApplication(subject.getApplication());

        // The context must be the application's EvalEnvironment, or the cast throws.
        return collectErrors(ctx, subject, (EvalEnvironment)context);
    }

    private List<Message> collectErrors(final ChangeEvent ctx,
        final LineItem next, final EvalEnvironment labelLookup) {

        // The cube is looked up in the given environment by the item's label text.
        final CubeView serviceType = labelLookup.findCube(next.label().toString());

        final List<ApplicationDimension> existingItems =
            ApplicationDimension.findByApplication(
                ctx.getApplicationId());

        final List<Message> result = new ArrayList<Message>(existingItems.size());
        for (final ApplicationDimension d: existingItems) {

            // Looks up, in the dimension's responsibility keys, the value stored under the cube's
            // label; a dimension without such a key adds nothing.
            final Label label = d.getResponsibilityKeysValue().find(serviceType.label());
            if (label != null) {
                // A key naming a member the cube does not have yields one "050" message holding
                // the item, the key and the dimension. The list therefore holds one entry per such
                // dimension and is empty when all keys resolve.
                if (serviceType.findMember(label) == null) {

                    result.add(LedgerMessages.emptyMessageKey.getMessage(
                        "050", new Object[] {
                            next,
                            label,
                            d
                        }));
                }
            }
        }
        return result;
    }

    @Override
    public void onDelete(final LineItem subject) {

        final List<ApplicationDimension> dimensions =
            ApplicationDimension.findByApplication(subject.getApplication());
        boolean buildChanged = false;
        for (final ApplicationDimension d: dimensions) {
            if (d.getResponsibilityKeysValue().contains(subject.label())) {
                d.setResponsibilityKeys(d.getResponsibilityKeysValue().without(subject.label()));
                buildChanged = true;
            }
        }
        // The build counter is advanced once however many dimensions changed, and not at all when
        // none held the label.
        if (buildChanged) {
            VersionControl.buildCounter(subject.getApplication()).advance();
        }
    }

}
