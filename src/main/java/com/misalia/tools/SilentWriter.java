/*
 * Wraps a Writer so that each operation rethrows any IOException as an unchecked RuntimeException
 * with the original as its cause. Callers therefore need no checked-exception handling.
 */
package com.misalia.tools;

import java.io.IOException;
import java.io.Writer;

final class SilentWriter {

  private final Writer writer;

  SilentWriter(final Writer writer) {
    this.writer = writer;
  }

  /**
   * Only this String overload returns this, so string writes can be chained.
   */
  SilentWriter write(final String string) {
    try {
      writer.write(string);
      return this;
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  void write(final char c) {
    try {
      writer.write(c);
      return;
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  void write(final char[] cbuf, final int off, final int len) {
    try {
      writer.write(cbuf, off, len);
      return;
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  void close() {
    try {
      writer.close();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

}
