package com.misalia.basis.util.xml;

import com.misalia.basis.util.codec.AbstractEscaper;
import com.misalia.basis.util.codec.Escaper;

import java.io.IOException;

class AttributeEscaper extends AbstractEscaper {

  final Escaper escaper;

  AttributeEscaper(Escaper escaper) {
    this.escaper = escaper;
  }

  @Override
  public void escape(Appendable target, char c) throws IOException {
    if (c == '<') {
      escaper.escape(target, "&lt;");
    } else if (c == '&') {
      escaper.escape(target, "&amp;");
    } else if (c == '>') {
      escaper.escape(target, "&gt;");
    } else if (c == '\u0009') {
      target.append("&#x9;");
    } else if (c == '\n') {
      target.append("&#xA;");
    } else if (c == '\r') {
      target.append("&#xD;");
    } else if (c <= 0x1F) {
      target.append("?");
    } else {
      escaper.escape(target, c);
    }
  }
}
