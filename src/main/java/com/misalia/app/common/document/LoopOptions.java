package com.misalia.app.common.document;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * A loop spec's settings as the Contributor's loop spec editor
 * (uimodel.documentform.OptionsPanel) reads and writes them ({@link LoopSpec} holds them): the first
 * option suppresses the loop without data, the second prohibits adding items (only while the first
 * is on), the selected option uses a single action item selector (locked while adding is
 * prohibited), the fourth and fifth show the item selector at the top and all items on it (not while
 * adding is prohibited), the step value is the row title indent and the localized text the title.
 */
public interface LoopOptions {

    boolean isSuppressIfNoData();

    void setSuppressIfNoData(boolean suppress);

    boolean isItemAdditionProhibited();

    void setItemAdditionProhibited(boolean prohibited);

    boolean isUsesSingleActionItemSelector();

    void setUsesSingleActionItemSelector(boolean flag);

    boolean isShowsItemSelectorAtTop();

    void setShowsItemSelectorAtTop(boolean shows);

    boolean isShowsAllOnItemSelector();

    void setShowsAllOnItemSelector(boolean shows);

    int getRowTitleIndent();

    void setRowTitleIndent(int indent);

    BaseLocalizedText getTitle();

    /** The loop's member list (its dimension, how the members are listed, the member list) as a parameter panel edits it. */
    ParameterSpec getParameterSpec();

    /** The loop's drill-down cases, as the case panel lists them. */
    CaseEntryHolder getCaseSelection();

    /** The loop's member criteria expression. */
    MemberCriteriaSpec getMemberCriteria();

    /** The member criteria expression, as the loop panel edits it as text. */
    default TextProperty getTextProperty() {
        return getMemberCriteria();
    }

    void setTitle(BaseLocalizedText title);

    default boolean isFirstOption() {
        return isSuppressIfNoData();
    }

    default void setFirstOption(boolean suppress) {
        setSuppressIfNoData(suppress);
    }

    default boolean isSecondOption() {
        return isItemAdditionProhibited();
    }

    default void setSecondOption(boolean prohibited) {
        setItemAdditionProhibited(prohibited);
    }

    /** Whether the single action choice is fixed: adding items is prohibited. */
    default boolean isLocked() {
        return isItemAdditionProhibited();
    }

    default boolean isOptionSelected() {
        return isUsesSingleActionItemSelector();
    }

    default void setOptionSelected(boolean flag) {
        setUsesSingleActionItemSelector(flag);
    }

    default boolean isFourthOption() {
        return isShowsItemSelectorAtTop();
    }

    default void setFourthOption(boolean shows) {
        setShowsItemSelectorAtTop(shows);
    }

    default boolean isFifthOption() {
        return isShowsAllOnItemSelector();
    }

    default void setFifthOption(boolean shows) {
        setShowsAllOnItemSelector(shows);
    }

    default int getStepValue() {
        return getRowTitleIndent();
    }

    default void setStepValue(int indent) {
        setRowTitleIndent(indent);
    }

    /** The title in each of its languages, or null for none. */
    default LocalizedText getLocalizedText() {
        BaseLocalizedText text = getTitle();
        return null == text ? null : LocalizedText.of(text.toPairs());
    }

    default void setLocalizedText(LocalizedText title) {
        setTitle(null == title ? null : BaseLocalizedText.of(title.toPairs()));
    }
}
