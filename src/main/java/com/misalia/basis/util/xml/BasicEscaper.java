/*
 * Escapes <, & and the double quote as entity references and copies every other char unchanged,
 * including > and control characters.
 */
package com.misalia.basis.util.xml;

import com.misalia.basis.util.codec.AbstractEscaper;

import java.io.IOException;

class BasicEscaper extends AbstractEscaper {
  @Override
  public void escape(Appendable target, char c) throws IOException {
    if (c == '<') {
      target.append("&lt;");
    } else if (c == '&') {
      target.append("&amp;");
    } else if (c == '"') {
      target.append("&quot;");
    } else {
      target.append(c);
    }
  }
}
