package com.misalia.app.common.document;

import java.io.Serializable;

/**
 * The spec of a form of the simple kind, as the form list edits it (its XML text is the spec's
 * bean form): the key of the form that owns it.
 */
public interface FormSpec extends Serializable {

    Object getOwnerKey();

    void setOwnerKey(Object ownerKey);
}
