package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * An account authorization table as the account screens load it.
 */
public interface AccountTable extends Serializable {
}
