/*
 * UUID-based value, built either from a UUID or from a stream read by UuidValue. It implements
 * several form key interfaces, so one id type can stand for a form list, a form reference or an
 * edition key.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.form.Document;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class DocumentBytes extends UuidValue implements Document, com.misalia.app.model.core.form.FormList,
        com.misalia.app.domain.model.form.FormReference, com.misalia.app.domain.model.key.EditionKey {

  /**
   * @param id セットする id
   */
  public DocumentBytes(final UUID id) {
    super(id);
  }

  /**
   * @param in 読取元のストリーム。
   */
  public DocumentBytes(final InputStream in) {
    super(in);
  }
}
