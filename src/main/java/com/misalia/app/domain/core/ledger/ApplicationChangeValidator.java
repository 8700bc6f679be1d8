/*
 * Change rule for an application whose type's shared flag flips. checkUpdate reports one message
 * when the type becomes non-shared while the application still has dimensions. On any flip,
 * onUpdate advances both version counters, and when the new type is non-shared it first removes
 * participant authorities and dimensions.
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
 * アプリケーションに対する設計変更のバリデータ。次元の有無を検証します。
 */
class ApplicationChangeValidator extends ChangeRule<ChangeEvent> {

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Message> checkUpdate(
            ChangeEvent subject, Object request) {
        final ApplicationDetails p = (ApplicationDetails) request;

        // All three conditions must hold: the flag changes, the new type is not shared, and at
        // least one dimension exists. A change from non-shared to shared never yields a message,
        // and the single message carries the new type.
        if (subject.getType().isShared() != p.getType().isShared()
                && !p.getType().isShared()
                && ApplicationDimension.findByApplication(subject.getApplicationId()).size() > 0) {
            final List<Message> vr = new ArrayList<Message>(1);
            vr.add(LedgerMessages.emptyMessageKey.getMessage(
                "048", new Object[] {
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

        // The counters are advanced on a flip in either direction, after the deletions for the
        // non-shared case.
        if (subject.getType().isShared() != p.getType().isShared()) {

            if (!p.getType().isShared()) {
                ParticipantAuthority.deleteByApplication(subject.getApplicationId());
                ApplicationDimension.deleteByApplication(subject.getApplicationId());
            }
            VersionControl.revisionCounter(subject.getApplicationId()).advance();
            VersionControl.buildCounter(subject.getApplicationId()).advance();
        }
    }

}
