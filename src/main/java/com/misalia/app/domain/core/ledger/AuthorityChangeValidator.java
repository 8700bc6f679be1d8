/*
 * Change rule that keeps notices consistent with an application's type. When the type stops being
 * shared, checkUpdate reports message "110" if the application has notices, and onUpdate deletes
 * the application's notices.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.application.ApplicationDetails;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * アプリケーションに対する設計変更のバリデータ。お知らせの有無を検証します。
 */
class AuthorityChangeValidator extends ChangeRule<ChangeEvent> {

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Message> checkUpdate(
            ChangeEvent subject, Object request) {
        final ApplicationDetails p = (ApplicationDetails) request;

        // No message unless the shared flag changes to non-shared and at least one notice exists;
        // the message carries the new type.
        if (subject.getType().isShared() != p.getType().isShared()
                && !p.getType().isShared()
                && Notice.findByApplication(subject.getApplicationId()).size() > 0) {
            final List<Message> vr = new ArrayList<Message>(1);
            vr.add(LedgerMessages.emptyMessageKey.getMessage(
                "110", new Object[] {
                    p.getType()
                }));
            return vr;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void onUpdate(
            ChangeEvent subject,
            Object request,
            Deque<Task> queue) {

        final ApplicationDetails p = (ApplicationDetails) request;

        // Unlike ApplicationChangeValidator, no version counter is advanced here, and a flip to
        // shared leaves notices untouched.
        if (subject.getType().isShared() != p.getType().isShared()
                && !p.getType().isShared()) {
            Notice.deleteByApplication(subject.getApplicationId());
        }
    }

}
