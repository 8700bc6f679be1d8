/*
 * Builds display text from the source. With no submissions, it shows the translated fixed value.
 * Otherwise it shows the submissions, followed by the documents and the status in parentheses,
 * each part translated and then URL-encoded.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.DisplayValue;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.UrlEncoder;

final class ContributorLabel extends DisplayValue<String> {
  private final ContributorSource source;
  private final Translator translator;
  private final Object value;

  public ContributorLabel(ContributorSource source,
                          Translator translator, Object value) {
    this.source = source;
    this.translator = translator;
    this.value = value;
  }

  public String format() {
    if (source.getSubmissions() == null) {
      return UrlEncoder.encode(translator.translate(value));
    }

    // For example, parts that translate to A, B and C give " A ( B / C ) ", including the spaces
    // around each part.
    return " "
        + UrlEncoder.encode(translator.translate(source.getSubmissions()))
        + " ( "
        + UrlEncoder.encode(translator.translate(source.getDocuments()))
        + " / "
        + UrlEncoder.encode(translator.translate(source.getStatus()))
        + " ) ";
  }

  public Object getValue() {
    return format();
  }
}
