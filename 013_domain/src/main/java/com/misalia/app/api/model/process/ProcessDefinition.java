package com.misalia.app.api.model.process;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A process definition of an application, as the application's definition lists hand it out.
 */
public interface ProcessDefinition extends Labeled {

    Label getLabel();
}
