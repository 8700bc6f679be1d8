package com.misalia.app.common.model;

import com.misalia.app.common.document.LoopOptions;
import com.misalia.app.common.document.ParameterSpec;
import com.misalia.app.common.document.BlockList;
import com.misalia.app.common.spec.CaseList;

/**
 * A loop spec as the document-spec editor's loop panel edits it ({@code document.LoopSpec} is one),
 * with the loop's options as that panel reads them ({@link LoopOptions}): visible = suppress the
 * loop without data, hidden = prohibit adding items (only while the first is on), column flag /
 * value flag = show the item selector at the top / show all on it (only while adding is allowed),
 * index = the row title indent; and its member list, drill-down cases and member criteria.
 */
public interface LedgerFieldSpec extends LoopOptions {

    default boolean isVisible() {
        return isFirstOption();
    }

    default void setVisible(boolean visible) {
        setFirstOption(visible);
    }

    default boolean isHidden() {
        return isSecondOption();
    }

    default void setHidden(boolean hidden) {
        setSecondOption(hidden);
    }

    default boolean isColumnFlag() {
        return isFourthOption();
    }

    default void setColumnFlag(boolean flag) {
        setFourthOption(flag);
    }

    default boolean isValueFlag() {
        return isFifthOption();
    }

    default void setValueFlag(boolean flag) {
        setFifthOption(flag);
    }

    default int getIndex() {
        return getRowTitleIndent();
    }

    default void setIndex(int indent) {
        setRowTitleIndent(indent);
    }

    default ParameterSpec getLedgerOptions() {
        return getParameterSpec();
    }

    /** The drill-down cases. */
    default CaseList getCaseSpec() {
        return getBlocks();
    }

    BlockList getBlocks();

    /**
     * Whether the loop lays out rows (it stands on the row axis): only then has it an item
     * selector, row titles, input conditions and drill-downs to edit.
     */
    boolean isEnabled();

    default TextSpec getTextSpec() {
        return getMemberCriteria();
    }
}
