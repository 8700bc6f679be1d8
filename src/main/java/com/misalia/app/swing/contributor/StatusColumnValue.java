/*
 * Supplies the status column's display text from the owning panel's UI model. The text is the bare
 * status name, the name with a formatted detail in parentheses, or message template 001 filled
 * with the status and the translated participant.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.basis.util.lang.StringHelper;
import com.misalia.core.text.MessageTemplate;

final class StatusColumnValue implements ValueSource {

    final ContributorPanel2 owner;

    StatusColumnValue(ContributorPanel2 owner) {
        this.owner = owner;
    }

    private MessageTemplate label = ContributorMessages.MESSAGES.getTemplate("001");

    @Override
    public Object getDisplayValue() {
        String txt = buildStatusText();
        int len = txt.length();
        // 30文字に満たない場合は空白で埋める
        txt = txt + StringHelper.repeat(" ", Math.max(0, 30 - len));
        return txt;

    }

    private String buildStatusText() {
        final SubmissionStatus status = owner.uiModel.getStatus();
        if (SubmissionStatus.isNameOnly(status)) {
            return StringHelper.toText(status);
        }
        if (SubmissionStatus.hasDetail(status)) {
            return StringHelper.toText(status) + " (" + status.describeDetail(owner.resources.getDetailFormat()) + ")";
        }
        return label.format(owner.resources.getLocale(), new Object[]{StringHelper.toText(status),
                owner.bindings.translate(owner.uiModel.getParticipant())});
    }

}
