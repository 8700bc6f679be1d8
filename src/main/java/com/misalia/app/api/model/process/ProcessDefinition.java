package com.misalia.app.api.model.process;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * A process definition of an application, as the application's definition lists hand it out.
 */
public interface ProcessDefinition extends Labeled {

    Label getLabel();

    /** The choices of the definition's finalizer: the participants that may finalize its processes. */
    List<?> getOptions();

    /** The finalizer chosen; null for none. */
    Object getSelected();

    void setSelected(Object option);
}
