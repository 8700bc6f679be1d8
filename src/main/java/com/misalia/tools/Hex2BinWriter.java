/*
 * Collects hex digit characters, dropping whitespace, and on flush or close turns each complete
 * pair into one byte written to the wrapped stream. An odd leftover digit stays buffered, so that
 * a digit pair split across two writes still decodes as one byte.
 */
package com.misalia.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * 16進数の文字列を書き込むと、バイナリを出力しくれる Writer を実装します。
 */
public final class Hex2BinWriter extends Writer {

  private static final int BUFFER_SIZE = 4096;

  private final OutputStream os;
  private final StringBuilder buffer = new StringBuilder(BUFFER_SIZE);

  public Hex2BinWriter(final OutputStream os) {
    this.os = os;
    return;
  }

  public void write(char[] cbuf, int off, int len) throws IOException {
    // Fullness is checked before appending, so one large write can grow the buffer past
    // BUFFER_SIZE until the next write or flush converts it.
    this.flushIfFull();
    int end = off + len;
    for(int i = off; i < end; i++) {
      final char c = cbuf[i];
      if (Character.isWhitespace(c) == false) {
        buffer.append(c);
      }
    }
    return;
  }

  private void flushIfFull() throws IOException {
    if (buffer.length() >= BUFFER_SIZE) {
      this.flush();
    }
    return;
  }

  public void flush() throws IOException {
    if (buffer.length() == 0) {
      return;
    }
    // Only an even number of digits is converted: with 5 digits buffered, 4 become 2 bytes and the
    // fifth is kept at the start of the cleared buffer.
    final int hexCount = buffer.length() / 2 * 2;
    final byte[] bytes = hexStringToBytes(buffer.substring(0, hexCount));
    os.write(bytes);
    os.flush();
    final String restHex;
    if (hexCount != buffer.length()) {
      restHex = buffer.substring(hexCount);
    } else {
      restHex = "";
    }
    buffer.setLength(0);
    buffer.append(restHex);
  }

  public void close() throws IOException {
    this.flush();
    os.close();
    return;
  }

  // ------------------------------------------------------------
  // private methods
  // ------------------------------------------------------------

  private static byte[] hexStringToBytes(final String string) {
    if (null == string) {
      return null;
    }
    final int length = string.length() / 2;
    final byte[] bytes = new byte[length];
    int pos = 0;
    for (int i = 0; i < length; i++) {
      final int high = Character.digit(string.charAt(pos), 16);
      final int bottom = Character.digit(string.charAt(pos + 1), 16);
      final int n = (high << 4) + bottom;
      // Pair values from 128 to 255 are moved into byte's signed range: "ff" gives 255, which is
      // stored as -1.
      if (n > 127) {
        bytes[i] = (byte)(n - 256);
      } else {
        bytes[i] = (byte)n;
      }
      pos += 2;
    }
    return bytes;
  }

}
