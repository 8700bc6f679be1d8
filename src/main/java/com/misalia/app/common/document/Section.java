package com.misalia.app.common.document;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.spec.MemberSpec;
import com.misalia.basis.label.Label;

/**
 * A dimension's assignment in a simple document spec as the Contributor's simple form editor
 * (uimodel.documentform.DimensionFormModel) edits it ({@link DimensionAssignment} is one): the
 * dimension, where it is placed (its type), its order among the placed ones (its section number),
 * the member list (its value), the particular member and the translation table (its unit).
 */
public interface Section extends MemberSpec {

    default Label getDimensionKey() {
        return getDimensionName();
    }

    default SectionPosition getType() {
        return getPosition();
    }

    default void setType(BindingType type) {
        setPosition((ParameterSection) type);
    }

    /** After a change of place, drops the references that the new place does not allow. */
    default void update(LedgerRegistry ledgers) {
        applyPosition(ledgers);
    }

    default int getSectionNumber() {
        return getOrder();
    }

    default void setSectionNumber(int number) {
        setOrder(number);
    }

    default Label getValueKey() {
        return getMemberList();
    }

    default void setValueKey(Label memberList) {
        setMemberList(memberList);
    }

    default boolean isValueEditable() {
        return isMemberListEditable();
    }

    default Label getMemberKey() {
        return getMember();
    }

    default void setMemberKey(Label member) {
        setMember(member);
    }

    default Label getUnitKey() {
        return getTranslationTable();
    }

    default void setUnitKey(Label table) {
        setTranslationTable(table);
    }

    default boolean isUnitEditable() {
        return isTranslationTableEditable();
    }
}
