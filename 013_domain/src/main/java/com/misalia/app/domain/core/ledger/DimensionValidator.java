package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.entity.Period;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.message.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

final class DimensionValidator extends ChangeRule<Period> {
    @Override
    public List<Message> checkUpdate(Period period, Object context) {
        final PeriodStructure newStruc = period.getStructure();
        // The context must be the PeriodStructure as it was before this change.
        final PeriodStructure oldStruc = (PeriodStructure) context;
        // An unchanged structure raises no issues and needs no updates.
        if (oldStruc.isSameAs(newStruc)) {
            return Collections.emptyList();
        }
        List<Message> errors = new ArrayList<Message>();
        for (DimensionRecord dimension : DimensionRecord.findByApplication(period.getApplicationId())) {
            // The leaf period unit label is optional, so 081 is raised only when it is set and
            // missing from oldStruc's period unit labels.
            if (dimension.getLeafPeriodUnitLabelDisplay() != null && Label.find((Collection) oldStruc.getPeriodUnitLabels(), dimension.getLeafPeriodUnitLabelDisplay()) == null) {
                errors.add(LedgerMessages.emptyMessageKey.getMessage("081", new Object[]{
                    dimension.getApplicationIdentifier(),
                    dimension.label(),
                    dimension.getLeafPeriodUnitLabelDisplay()
                }));
            }

            // The assured view label is checked even when it is null, unlike the leaf label.
            if (Label.find((Collection) oldStruc.getViewLabels(), dimension.getAssuredViewLabelDisplay()) == null) {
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
    public void onUpdate(Period period, Object context, Deque<Task> extracted) {
        final PeriodStructure newStruc = period.getStructure();
        final PeriodStructure oldStruc = (PeriodStructure) context;
        if (oldStruc.isSameAs(newStruc)) {
            return;
        }
        for (DimensionRecord dimension : DimensionRecord.findByApplication(period.getApplicationId())) {
            if (dimension.getLeafPeriodUnitLabelDisplay() != null && Label.find((Collection) oldStruc.getPeriodUnitLabels(), dimension.getLeafPeriodUnitLabelDisplay()) == null) {
                dimension.setLeafPeriodUnitLabel((Label) null);
            }

            if (Label.find((Collection) oldStruc.getViewLabels(), dimension.getAssuredViewLabelDisplay()) == null) {
                // The view label falls back to the first of oldStruc's view labels.
                dimension.setAssuredViewLabel(Label.of((Object) CollectionUtils.first(oldStruc.getViewLabels())));
            }
        }
        // The flush writes the updated records before any later tasks run.
        DimensionRecord.session().flushSession();
    }

}
