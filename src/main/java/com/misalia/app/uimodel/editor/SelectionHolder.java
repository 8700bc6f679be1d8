package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.RowSource;
import com.misalia.app.core.entity.ref.UserRef;
import com.misalia.basis.util.lang.ValueHolder;

/**
 * A selector of the participant that a model works for: the participants listed, the one chosen,
 * and the model that takes a new choice.
 */
public interface SelectionHolder {

    /** Makes the provider's command switch the model whenever another participant is chosen. */
    void addListener(ActionTaskProvider provider);

    /** The entry chosen; null while none is listed. */
    Object getSelected();

    /** The participants listed, each in a holder. */
    RowSource<ValueHolder<UserRef>> getHolder();

    /** The participant chosen; null while none is listed. */
    UserRef getCurrent();
}
