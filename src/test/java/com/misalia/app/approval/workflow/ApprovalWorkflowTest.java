/*
 * Tests two pieces of the approval workflow against hand-built inputs. First, every
 * SubmissionStatus converts to the CompletionStatus with the same constant name, and null converts
 * to null. Second, a ProcessIndex built from one rule row and one page mark's item list drops the
 * item the rule names, and offers an action only for a mark that has items. The Item helper is
 * both the reference listed in the index and the value placed in the row's columns.
 */
package com.misalia.app.approval.workflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.TextId;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.kernel.data.ValueItem;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ApprovalWorkflowTest {

    /** A reference that can also stand in a process row's value column, as the rule rows need. */
    private static final class Item<T> implements Ref<T>, ValueItem<T> {
        /**
         * The one object returned both as the reference key and as the value, so a row column and
         * a key lookup see the same instance.
         */
        private final T key;
        private final Label label;

        /**
         * The label string goes through Label.of, so two Items built with equal strings carry
         * equal labels even when their keys differ.
         */
        Item(T key, String label) {
            this.key = key;
            this.label = Label.of(label);
        }

        @Override
        public T getKey() {
            return key;
        }

        @Override
        public T getValue() {
            return key;
        }

        @Override
        public Label label() {
            return label;
        }

        @Override
        public Caption getCaption() {
            // No caption is given; the label alone names the item.
            return null;
        }
    }

    @Test
    void submissionStatusesMoveTheCompletionStatusToTheirCounterpart() {
        // Only constant names are compared, so the check passes only while CompletionStatus has a
        // constant with the name of each SubmissionStatus constant.
        for (SubmissionStatus status : SubmissionStatus.values()) {
            assertEquals(status.name(), CompletionStatus.fromSubmissionStatus(status).name());
        }
        // A null status gives null rather than an exception.
        assertNull(CompletionStatus.fromSubmissionStatus(null));
    }

    @Test
    void aRuleExcludesItsItemAndAnActionWithoutItemsIsNotOffered() {
        // Two anonymous marks: review gets items and a rule, and approve gets neither.
        PageMark review = new PageMark() {
        };
        PageMark approve = new PageMark() {
        };
        TextId send = new TextId() {
        };
        Item<PageMark> reviewRef = new Item<>(review, "REVIEW");
        Item<TextId> sendRef = new Item<>(send, "SEND");
        // Kept and excluded differ in both key and label.
        Item<Object> kept = new Item<>("a", "KEPT");
        Item<Object> excluded = new Item<>("b", "EXCLUDED");
        // The raw ValueItem casts let typed Items fill the row's columns. The row binds REVIEW to
        // SEND and names an item keyed c, not b; its label is all it shares with the map's
        // excluded item.
        ProcessRow rule = new ProcessRow(null, (ValueItem) reviewRef, (ValueItem) sendRef, new Item<>("c", "EXCLUDED"),
                null, null, EnumSet.noneOf(ProcessAction.class));
        // Arguments in order: the marks, an empty cell map, the actions, the items of each mark
        // (only review has any), and the rule rows.
        ProcessIndex index = new ProcessIndex(List.<Ref<PageMark>> of(reviewRef),
                Collections.<PageMark, Ref<CellId>> emptyMap(), List.<Ref<TextId>> of(sendRef),
                Map.<PageMark, List<Ref>> of(review, List.<Ref> of(kept, excluded)), List.of(rule));

        // Filtering review's items under send keeps KEPT and drops EXCLUDED.
        assertEquals(List.of(kept), index.getFilteredItems(review, send));
        assertEquals(List.of(sendRef), index.getActionsFor(review));
        // approve is absent from the items map, so no action is offered for it.
        assertTrue(index.getActionsFor(approve).isEmpty());
        assertNull(index.getResultFor(null));
    }
}
