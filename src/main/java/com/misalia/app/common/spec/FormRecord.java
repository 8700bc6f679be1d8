package com.misalia.app.common.spec;

import java.io.Serializable;

/**
 * The state of a document spec at one moment (the spec editor): what is saved, and what tells
 * whether the spec was changed.
 */
public interface FormRecord extends Serializable {
}
