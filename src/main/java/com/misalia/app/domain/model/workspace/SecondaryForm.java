package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * A secondary form of a package as the contributor's gadgets open it.
 */
public interface SecondaryForm extends Serializable {
}
