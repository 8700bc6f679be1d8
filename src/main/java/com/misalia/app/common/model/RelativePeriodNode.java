package com.misalia.app.common.model;

import java.util.List;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.TextLabel;

/**
 * A node of a period table's tree of relative periods as the period table editor edits it
 * ({@link com.misalia.app.common.period.RelativePeriod} is one).
 */
public interface RelativePeriodNode extends com.misalia.app.common.tree.TreeItem {

    List<? extends RelativePeriodNode> getChildren();

    /** The path from the tree's root to this node. */
    javax.swing.tree.TreePath getTreePath();

    void setLabel(Label label);

    void setName(LocalizedString name);

    default void setRawText(final TextLabel label) {
        setLabel(null == label ? null : label.label());
    }

    default void setText(final LocalizedText name) {
        setName(null == name ? null : LocalizedString.fromPairs(name.toPairs()));
    }
}
