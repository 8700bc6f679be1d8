package com.misalia.app.domain.model.core;

import java.io.Serializable;

/**
 * A page of a form as the browser's form gadgets refer to it: a participant's page, whose window
 * (a {@link com.misalia.app.domain.model.entity.ServerUrlWindow}) the browser's requests name.
 */
public interface FormPageRef extends Serializable, com.misalia.app.domain.model.entity.ServerUrlWindow {
}
