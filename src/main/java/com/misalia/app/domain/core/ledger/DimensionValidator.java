/*
 * Guards a change of an application's period structure against the dimension records that
 * reference it. checkUpdate and onUpdate walk the same records with the same two tests, checking
 * each record's leaf period unit label and assured view label against the structure passed as
 * context. checkUpdate reports one message per failed test, while onUpdate repairs the record
 * instead. Both return early when the context structure is the same as the provider's current one.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.PeriodTableProvider;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.message.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

final class DimensionValidator extends ChangeRule<PeriodTableProvider> {
    @Override
    public List<Message> checkUpdate(PeriodTableProvider period, Object context) {
        final PeriodStructure newStruc = period.getPeriodStructure();
        // The context is the candidate PeriodStructure; PeriodTable.update passes it before setting it.
        final PeriodStructure oldStruc = (PeriodStructure) context;
        // An unchanged structure cannot affect any record, so no query runs.
        if (oldStruc.isSameAs(newStruc)) {
            return Collections.emptyList();
        }
        List<Message> errors = new ArrayList<Message>();
        for (DimensionRecord dimension : DimensionRecord.findByApplication(period.getApplicationId())) {
            // A record with no leaf unit label is skipped; otherwise the label must appear among
            // the context structure's period labels.
            if (dimension.getLeafPeriodUnitLabelDisplay() != null && Label.find((Collection) oldStruc.getPeriodLabels(), dimension.getLeafPeriodUnitLabelDisplay()) == null) {
                errors.add(LedgerMessages.emptyMessageKey.getMessage("081", new Object[]{
                    dimension.getApplicationIdentifier(),
                    dimension.label(),
                    dimension.getLeafPeriodUnitLabelDisplay()
                }));
            }

            // One record can add up to two messages, so a record with both labels stale yields two
            // entries.
            if (Label.find((Collection) oldStruc.getViews(), dimension.getAssuredViewLabelDisplay()) == null) {
                errors.add(LedgerMessages.emptyMessageKey.getMessage("082", new Object[]{
                    dimension.getApplicationIdentifier(),
                    dimension.label(),
                    dimension.getAssuredViewLabelDisplay()
                }));
            }
        }

        return errors;
    }

    @Override
    public void onUpdate(PeriodTableProvider period, Object context, Deque<Task> extracted) {
        final PeriodStructure newStruc = period.getPeriodStructure();
        final PeriodStructure oldStruc = (PeriodStructure) context;
        if (oldStruc.isSameAs(newStruc)) {
            return;
        }
        for (DimensionRecord dimension : DimensionRecord.findByApplication(period.getApplicationId())) {
            if (dimension.getLeafPeriodUnitLabelDisplay() != null && Label.find((Collection) oldStruc.getPeriodLabels(), dimension.getLeafPeriodUnitLabelDisplay()) == null) {
                // A leaf label the structure no longer has is cleared rather than replaced.
                dimension.setLeafPeriodUnitLabel((Label) null);
            }

            if (Label.find((Collection) oldStruc.getViews(), dimension.getAssuredViewLabelDisplay()) == null) {
                // A missing assured view falls back to the first view of the context structure.
                dimension.setAssuredViewLabel(MapUtil.first(oldStruc.getViews()).label());
            }
        }
        // The label changes are written out once, after all records are updated.
        ParticipantAuthority.getSession().flushSession();
    }

}
