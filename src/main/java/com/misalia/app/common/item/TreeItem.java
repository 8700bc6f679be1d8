package com.misalia.app.common.item;

import java.util.List;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.locale.text.DialogFactory;
import com.misalia.basis.locale.text.TextLabel;

/**
 * A node of a period table's tree of relative periods as the selection editor edits it
 * ({@link com.misalia.app.common.period.RelativePeriod} is one).
 */
public interface TreeItem {

    List<? extends TreeItem> getChildren();

    void setLabel(Label label);

    void setName(LocalizedString name);

    default void setLabel(final TextLabel label) {
        setLabel(null == label ? null : label.label());
    }

    default void setDialogFactory(final DialogFactory name) {
        setName(DialogFactory.toName(name));
    }
}
