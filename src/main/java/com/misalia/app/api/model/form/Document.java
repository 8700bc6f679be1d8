package com.misalia.app.api.model.form;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a stored document (a form list, a form or a package file). The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface Document extends ByteKey, com.misalia.app.domain.model.forms.FormList {
}
