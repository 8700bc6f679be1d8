/*
 * Appendable adapter that runs everything appended through an Escaper before it reaches the
 * target, so code that writes plain text produces escaped output. Each append returns this adapter
 * rather than the target, keeping chained appends escaped.
 */
package com.misalia.basis.util.xml;

import com.misalia.basis.util.codec.Escaper;

import java.io.IOException;

class EscapingAppendable implements Appendable {
  final Escaper textEscaper;
  final Appendable target;
  private final Escaper escaper;

  EscapingAppendable(final Escaper escaper, final Appendable target) {
    this.textEscaper = escaper;
    this.target = target;
    // Both fields hold the same escaper.
    this.escaper = this.textEscaper;
  }

  @Override
  public Appendable append(CharSequence cs) throws IOException {
    escaper.escape(target, cs);
    return this;
  }

  @Override
  public Appendable append(CharSequence cs, int start, int end) throws IOException {
    // Bounds are clamped: append("abc", -1, 10) escapes all of "abc", and a start at or past the
    // end writes nothing.
    for (int i = Math.max(start, 0), length = Math.min(end, cs.length()); i < length; i++) {
      escaper.escape(target, cs.charAt(i));
    }
    return this;
  }

  @Override
  public Appendable append(char c) throws IOException {
    escaper.escape(target, c);
    return this;
  }
}
