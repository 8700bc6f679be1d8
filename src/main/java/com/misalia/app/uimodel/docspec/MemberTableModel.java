/*
 * Maps each member spec to the six member table columns. Reading resolves stored labels to axis
 * objects when the axis is found, editing is allowed or refused per column, and writing updates
 * the spec and then refreshes the owner. Writes to the list-backed columns are skipped while the
 * matching list binding is adjusting.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.olap.meta.AxisDefinition;
import com.misalia.app.common.olap.meta.AxisMember;
import com.misalia.app.common.spec.MemberPosition;
import com.misalia.app.common.spec.MemberSpec;
import com.misalia.core.model.element.Element;
import com.misalia.basis.label.Label;

class MemberTableModel extends ColumnTableModel<MemberSpec> {

    final DocumentSpecModel2 owner;

    public MemberTableModel(DocumentSpecModel2 owner) {
        super(DocumentSpecModel2.COLUMN_NAMES, DocumentSpecModel2.COLUMN_TYPES);
        this.owner = owner;
    }

    @Override
    public Object getCellValue(final MemberSpec aTarget, final int aColumnIndex) {
        // Columns 0, 3 and 4 fall back to the spec's raw label when the axis is not found, and
        // column 4 also falls back when the axis member is not found.
        switch (aColumnIndex) {
            case 0:
                final AxisDefinition theDimension = findDimension(aTarget);
                if (theDimension == null) {
                    return aTarget.getDimensionName();
                }
                return theDimension;
            case 1:
                return aTarget.getPosition();
            case 2:
                return new Integer(aTarget.getOrder());
            case 3:
                AxisDefinition theDimension2 = findDimension(aTarget);
                if (theDimension2 == null) {
                    return aTarget.getMemberList();
                }
                // When the axis exists, the result of the lookup among its member lists is
                // returned as is.
                return Element.find(
                    theDimension2.getMemberLists(),
                    aTarget.getMemberList());
            case 4:
                theDimension2 = findDimension(aTarget);
                if (theDimension2 == null) {
                    return aTarget.getMember();
                }
                final AxisMember theEntry =
                    theDimension2.findMember(aTarget.getMember());
                if (theEntry == null) {
                    return aTarget.getMember();
                }
                return theEntry;
            case 5:
                return Element.find(
                    owner.dimensions,
                    aTarget.getTranslationTable());
            default:
                // Any index outside 0 to 5 raises an exception, here and in the other two
                // switches.
                throw new IllegalArgumentException("Column Index [" + aColumnIndex
                    + "] not defined.");
        }
    }

    private AxisDefinition findDimension(final MemberSpec aTarget) {
        return owner.document.findAxis(
                aTarget.getDimensionName(),
                false);
    }

    @Override
    public boolean isCellEditable(final MemberSpec aTarget, final int aColumnIndex) {
        // A read-only owner locks every column. Otherwise the dimension column is never editable,
        // columns 1 and 2 always are, and columns 3 to 5 ask the spec itself.
        if (!owner.isEditable()) {
            return false;
        }
        switch (aColumnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return aTarget.isMemberListEditable();
            case 4:
                return aTarget.isMemberEditable(owner.document);
            case 5:
                return aTarget.isTranslationTableEditable();
            default:
                throw new IllegalArgumentException("Column Index [" + aColumnIndex
                    + "] not defined.");
        }
    }

    @Override
    public void setCellValue(final MemberSpec aTarget, final int aColumnIndex, final Object aValue) {
        switch (aColumnIndex) {
            case 0:
                // may not be changed!!
                break;
            case 1:
                // While the order list binding is adjusting, the write is dropped; the method
                // returns before updateViews, so the views are not refreshed.
                if (owner.orderList.isAdjusting()) {
                    return;
                }
                aTarget.setPosition((MemberPosition)aValue);
                // The new position is applied against the registry, the rows are re-sorted and the
                // store is flushed. This is the only column that flushes.
                aTarget.applyPosition(owner.document);
                owner.sortMembers();
                owner.flush();
                break;
            case 2:
                final int theOrder;
                try {
                    // A null value sets order 0 and text such as "12" sets 12. Text such as "abc"
                    // leaves the order unchanged, but the views are still refreshed.
                    theOrder = aValue == null ? 0 : Integer.parseInt(aValue.toString());
                } catch (NumberFormatException e) {
                    // input that is not a number is ignored
                    break;
                }
                aTarget.setOrder(theOrder);
                owner.sortMembers();
                break;
            case 3:
                if (owner.memberList.isAdjusting()) {
                    return;
                }
                // Element.toRef turns the chosen list item into the label that the spec stores,
                // and columns 4 and 5 do the same.
                aTarget.setMemberList(Element.toRef(aValue));
                break;
            case 4:
                // Column 4 is guarded by the filtered members binding, which backs the member
                // choice.
                if (owner.filteredMembers.isAdjusting()) {
                    return;
                }
                final Label theValue = Element.toRef(aValue);
                aTarget.setMember(theValue);
                break;
            case 5:
                if (owner.translationList.isAdjusting()) {
                    return;
                }
                aTarget.setTranslationTable(Element.toRef(aValue));
                break;
            default:
                throw new IllegalArgumentException("Column Index [" + aColumnIndex
                    + "] not defined.");
        }
        // Reached by every column that does not return early, including the unchanged dimension
        // column and an order value that could not be parsed.
        owner.updateViews();
    }

    public boolean isEditable() {
        return true;
    }
}
