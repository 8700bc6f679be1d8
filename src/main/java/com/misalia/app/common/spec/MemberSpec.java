package com.misalia.app.common.spec;

import com.misalia.app.common.document.ParameterSection;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;

/**
 * A dimension's assignment in a simple document spec, as the document-spec editor's member table
 * edits it ({@code document.DimensionAssignment} is one): the dimension, where it is placed, its
 * order there, the member list it loops over, the member it is fixed to and the translation table.
 * Assignments sort by position, order, then dimension.
 */
@SuppressWarnings("rawtypes")
public interface MemberSpec extends Comparable {

    Label getDimension();

    ParameterSection getPosition();

    void setPosition(ParameterSection position);

    int getLevel();

    void setLevel(int level);

    Label getMemberListLabel();

    void setMemberListLabel(Label label);

    Label getMemberLabel();

    void setMemberLabel(Label label);

    Label getTranslationTableLabel();

    void setTranslationTableLabel(Label label);

    boolean hasPlacement();

    boolean isValid(LedgerRegistry ledger);

    boolean isPositioned();

    void clearInvalidReferences(LedgerRegistry ledger);

    default Label getDimensionName() {
        return getDimension();
    }

    default void setPosition(MemberPosition position) {
        setPosition((ParameterSection) position);
    }

    default int getOrder() {
        return getLevel();
    }

    default void setOrder(int order) {
        setLevel(order);
    }

    default Label getMemberList() {
        return getMemberListLabel();
    }

    default void setMemberList(Label memberList) {
        setMemberListLabel(memberList);
    }

    default Label getMember() {
        return getMemberLabel();
    }

    default void setMember(Label member) {
        setMemberLabel(member);
    }

    default Label getTranslationTable() {
        return getTranslationTableLabel();
    }

    default void setTranslationTable(Label table) {
        setTranslationTableLabel(table);
    }

    /** A member list is chosen only for a placed dimension. */
    default boolean isMemberListEditable() {
        return hasPlacement();
    }

    /** A member is chosen only where the assignment is valid in the ledgers. */
    default boolean isMemberEditable(LedgerRegistry ledger) {
        return isValid(ledger);
    }

    /** A translation table applies only to a dimension placed on an axis or as a parameter. */
    default boolean isTranslationTableEditable() {
        return isPositioned();
    }

    /** After a change of position, drops the member list, member and table it no longer allows. */
    default void applyPosition(LedgerRegistry ledger) {
        clearInvalidReferences(ledger);
    }
}
