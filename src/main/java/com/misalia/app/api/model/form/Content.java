package com.misalia.app.api.model.form;

import com.misalia.basis.label.ByteKey;

/**
 * The id of the stored content (blob) of a form. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue). It is what the form list tells the form gadgets of one form
 * (their FormInfo).
 */
public interface Content extends ByteKey, com.misalia.app.data.model.form.FormInfo,
        com.misalia.app.domain.model.forms.Form, com.misalia.app.domain.model.form.Form {
}
