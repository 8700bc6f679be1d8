package com.misalia.app.common.fieldspec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Buffered character stream that keeps the line and column of every character read.
 */
public class JavaCharStream {
  public static final boolean DEBUG_STREAM = false;

  /** Position of the current character in the buffer. */
  public int bufferPosition;
  /** Column of the current character. */
  protected int column;
  /** Line number of each buffered character. */
  protected int[] bufferLine;

  /** Line of the current character. */
  protected int line;

  /** Column number of each buffered character. */
  protected int[] bufferColumn;

  /** Whether the previous character was a carriage return. */
  protected boolean prevCharIsCR;
  /** Whether the previous character was a line feed. */
  protected boolean prevCharIsLF;

  /** Source of the characters. */
  protected Reader reader;

  /** Character buffer. */
  protected char[] buffer;

  /** Index after the last character read into the buffer. */
  protected int maxNextCharIndex;
  /** Buffer size. */
  int bufferSize;
  /** Index at which the current token started. */
  int tokenBegin;
  /** Number of characters backed up and not yet read again. */
  protected int inBuffer;
  /** Index up to which the buffer may be filled. */
  int available;

  /**
   * Grows all three arrays by 2048 and moves the current token to index 0 so its characters are
   * kept. With wrapAround, the token runs past the end of the ring and its front part is appended
   * after it. For example, size 4096, tokenBegin 4000 and bufferPosition 10 give 96 + 10 = 106 as
   * the new position.
   */
  protected void expandBuffer(final boolean wrapAround) {
    final char[] newBuf = new char[bufferSize + 2048];
    final int[] newLines = new int[bufferSize + 2048];
    final int[] newColumns = new int[bufferSize + 2048];

    try {
      if (wrapAround) {
        System.arraycopy(buffer, tokenBegin, newBuf, 0, bufferSize - tokenBegin);
        System.arraycopy(buffer, 0, newBuf, bufferSize - tokenBegin, bufferPosition);
        buffer = newBuf;

        System.arraycopy(bufferLine, tokenBegin, newLines, 0, bufferSize - tokenBegin);
        System.arraycopy(bufferLine, 0, newLines, bufferSize - tokenBegin, bufferPosition);
        bufferLine = newLines;

        System.arraycopy(bufferColumn, tokenBegin, newColumns, 0, bufferSize - tokenBegin);
        System.arraycopy(bufferColumn, 0, newColumns, bufferSize - tokenBegin, bufferPosition);
        bufferColumn = newColumns;

        maxNextCharIndex = (bufferPosition += (bufferSize - tokenBegin));
      } else {
        System.arraycopy(buffer, tokenBegin, newBuf, 0, bufferSize - tokenBegin);
        buffer = newBuf;

        System.arraycopy(bufferLine, tokenBegin, newLines, 0, bufferSize - tokenBegin);
        bufferLine = newLines;

        System.arraycopy(bufferColumn, tokenBegin, newColumns, 0, bufferSize - tokenBegin);
        bufferColumn = newColumns;

        maxNextCharIndex = (bufferPosition -= tokenBegin);
      }
    } catch (final Throwable t) {
      throw new Error(t.getMessage());
    }

    // After the move the token starts at 0, and everything after the read characters is free up to
    // the new size.
    bufferSize += 2048;
    available = bufferSize;
    tokenBegin = 0;
  }

  /**
   * Reads more characters into the ring buffer and never overwrites the current token from
   * tokenBegin onwards.
   */
  protected void fillBuffer() throws IOException {
    if (maxNextCharIndex == available) {
      if (available == bufferSize) {
        // More than 2048 free slots lie before the token, so the buffer wraps and fills up to the
        // token instead of growing.
        if (tokenBegin > 2048) {
          maxNextCharIndex = bufferPosition = 0;
          available = tokenBegin;
        } else if (tokenBegin < 0) {
          maxNextCharIndex = bufferPosition = 0;
        } else {
          expandBuffer(false);
        }
      } else if (available > tokenBegin) {
        available = bufferSize;
      } else if ((tokenBegin - available) < 2048) {
        expandBuffer(true);
      } else {
        available = tokenBegin;
      }
    }

    int cnt;
    try {
      cnt = reader.read(buffer, maxNextCharIndex, available - maxNextCharIndex);
      // End of input closes the reader and is reported as an IOException.
      if (cnt == -1) {
        reader.close();
        throw new IOException();
      } else {
        maxNextCharIndex += cnt;
      }
    } catch (final IOException e) {
      // Undoes the advance made by readChar so the position again names the last character read.
      // backup(0) wraps -1 to the end of the buffer.
      --bufferPosition;
      backup(0);
      // Inside beginToken the token is taken to begin at that last character, so begin lookups and
      // getImage stay in range.
      if (tokenBegin == -1) {
        tokenBegin = bufferPosition;
      }

      throw e;
    }
  }

  /** Starts a new token and returns its first character. */
  public char beginToken() throws IOException {
    // -1 tells fillBuffer that no earlier characters must be kept.
    tokenBegin = -1;
    final char c = readChar();
    tokenBegin = bufferPosition;

    return c;
  }

  /**
   * Records the line and column of c at bufferPosition. A line break takes effect on the character
   * after it, so the break stays on the line it ends. CR followed by LF counts as one break.
   */
  protected void updateLineColumn(final char c) {
    column++;

    if (prevCharIsLF) {
      prevCharIsLF = false;
      // Sets column to 1 and adds one to line.
      line += (column = 1);
    } else if (prevCharIsCR) {
      prevCharIsCR = false;
      if (c == '\n') {
        prevCharIsLF = true;
      } else {
        line += (column = 1);
      }
    }

    switch (c) {
      case '\r':
        prevCharIsCR = true;
        break;
      case '\n':
        prevCharIsLF = true;
        break;
      // A tab moves to the last column of an 8-wide stop. A tab at column 3 ends at 8, and the
      // next character is at column 9.
      case '\t':
        column--;
        column += 8 - (column & 7);
        break;
      default:
        // No change of a column.
    }

    bufferLine[bufferPosition] = line;
    bufferColumn[bufferPosition] = column;
  }

  /** Reads the next character. */
  public char readChar() throws IOException {
    // Backed-up characters are replayed without updating line and column, because their positions
    // are still stored.
    if (inBuffer > 0) {
      --inBuffer;

      if (++bufferPosition == bufferSize) {
        bufferPosition = 0;
      }

      return buffer[bufferPosition];
    }

    if (++bufferPosition >= maxNextCharIndex) {
      fillBuffer();
    }

    final char c;
    c = buffer[bufferPosition];
    updateLineColumn(c);
    return c;
  }

  /** Returns the column of the current character. */
  public int getEndColumn() {
    return bufferColumn[bufferPosition];
  }

  /** Returns the line of the current character. */
  public int getEndLine() {
    return bufferLine[bufferPosition];
  }

  /** Returns the column of the current character. */
  public int getCurrentColumn() {
    return bufferColumn[bufferPosition];
  }

  /** Returns the line of the current character. */
  public int getCurrentLine() {
    return bufferLine[bufferPosition];
  }

  public int getBeginColumn() {
    return bufferColumn[tokenBegin];
  }

  public int getBeginLine() {
    return bufferLine[tokenBegin];
  }

  /**
   * Moves the read position back by the given number of characters, which are then read again.
   * 
   * @param amount Number of characters to be returned to the input stream.
   */
  public void backup(final int amount) {

    // amount must not exceed the buffer size, or the position stays negative after one wrap.
    inBuffer += amount;
    if ((bufferPosition -= amount) < 0) {
      bufferPosition += bufferSize;
    }
  }

  /** Constructor. */
  public JavaCharStream(final Reader reader, final int startLine, final int startColumn,
      final int bufferSize) {
    // Starts at -1 so the first readChar lands on index 0.
    this.bufferPosition = -1;
    this.column = 0;
    this.line = 1;
    this.prevCharIsCR = false;
    this.prevCharIsLF = false;
    this.maxNextCharIndex = 0;
    this.inBuffer = 0;

    this.reader = reader;
    line = startLine;
    // One less than the start, since updateLineColumn increments the column before recording it.
    column = startColumn - 1;

    this.bufferSize = bufferSize;
    available = bufferSize;
    buffer = new char[bufferSize];
    bufferLine = new int[bufferSize];
    bufferColumn = new int[bufferSize];
  }

  /** Constructor. */
  public JavaCharStream(final Reader reader, final int startLine, final int startColumn) {
    this(reader, startLine, startColumn, 4096);
  }

  /** Constructor. */
  public JavaCharStream(final Reader reader) {
    this(reader, 1, 1, 4096);
  }

  /** Reinitialize. */
  public void reInit(final Reader reader, final int startLine, final int startColumn,
      final int bufferSize) {
    this.reader = reader;
    line = startLine;
    column = startColumn - 1;

    // The arrays are reused when the size is unchanged. All read positions are reset below.
    if ((this.buffer == null) || (bufferSize != this.buffer.length)) {
      this.bufferSize = bufferSize;
      available = bufferSize;
      buffer = new char[bufferSize];
      bufferLine = new int[bufferSize];
      bufferColumn = new int[bufferSize];
    }
    prevCharIsLF = prevCharIsCR = false;
    maxNextCharIndex = inBuffer = tokenBegin = 0;
    bufferPosition = -1;
  }

  /** Reinitialize. */
  public void reInit(final Reader reader, final int startLine, final int startColumn) {
    reInit(reader, startLine, startColumn, 4096);
  }

  /** Reinitialize. */
  public void reInit(final Reader reader) {
    reInit(reader, 1, 1, 4096);
  }

  /** Constructor. */
  public JavaCharStream(final InputStream dstream, final int startLine, final int startColumn,
      final int bufferSize) {
    // InputStreamReader without a charset decodes with the platform default charset.
    this(new InputStreamReader(dstream), startLine, startColumn, 4096);
  }

  /** Constructor. */
  public JavaCharStream(final InputStream dstream, final int startLine, final int startColumn) {
    this(dstream, startLine, startColumn, 4096);
  }

  /** Constructor. */
  public JavaCharStream(final InputStream dstream) {
    this(dstream, 1, 1, 4096);
  }

  /** Reinitialize. */
  public void reInit(final InputStream dstream, final int startLine, final int startColumn,
      final int bufferSize) {
    reInit(new InputStreamReader(dstream), startLine, startColumn, 4096);
  }

  /** Reinitialize. */
  public void reInit(final InputStream dstream) {
    reInit(dstream, 1, 1, 4096);
  }

  /** Reinitialize. */
  public void reInit(final InputStream dstream, final int startLine, final int startColumn) {
    reInit(dstream, startLine, startColumn, 4096);
  }

  /** Current token. */
  public String getImage() {
    // The token may wrap past the end of the buffer, in which case the tail part is joined to the
    // front part.
    if (bufferPosition >= tokenBegin) {
      return new String(buffer, tokenBegin, bufferPosition - tokenBegin + 1);
    } else {
      return new String(buffer, tokenBegin, bufferSize - tokenBegin)
          + new String(buffer, 0, bufferPosition + 1);
    }
  }

  /** Suffix. */
  public char[] getSuffix(final int len) {
    // Returns the last len characters up to the current one, wrapping to the buffer end if needed.
    // len must not exceed the buffer size.
    final char[] ret = new char[len];

    if ((bufferPosition + 1) >= len) {
      System.arraycopy(buffer, bufferPosition - len + 1, ret, 0, len);
    } else {
      System.arraycopy(buffer, bufferSize - (len - bufferPosition - 1), ret, 0,
          len - bufferPosition - 1);
      System.arraycopy(buffer, 0, ret, len - bufferPosition - 1, bufferPosition + 1);
    }

    return ret;
  }

  /** Set buffers back to null when finished. */
  public void done() {
    // The stream cannot be read again until reInit allocates new arrays.
    buffer = null;
    bufferLine = null;
    bufferColumn = null;
  }

  /** Method to adjust line and column numbers for the current token. */
  public void adjustBeginLineColumn(int newLine, final int newColumn) {
    // Renumbers the current token and the backed-up characters after it. The first line gets
    // newLine, with columns shifted to start at newColumn and their spacing kept. Each later line
    // gets the next number and keeps its columns.
    int start = tokenBegin;
    int len;

    if (bufferPosition >= tokenBegin) {
      // Backed-up characters are counted too, since they will be read again with these positions.
      len = bufferPosition - tokenBegin + inBuffer + 1;
    } else {
      len = (bufferSize - tokenBegin + bufferPosition + 1) + inBuffer;
    }

    int i = 0, j = 0, k = 0;
    int nextColDiff, columnDiff = 0;

    while (i < len && bufferLine[j = start % bufferSize] == bufferLine[k = ++start
        % bufferSize]) {
      bufferLine[j] = newLine;
      nextColDiff = columnDiff + bufferColumn[k] - bufferColumn[j];
      bufferColumn[j] = newColumn + columnDiff;
      columnDiff = nextColDiff;
      i++;
    }

    if (i < len) {
      bufferLine[j] = newLine++;
      bufferColumn[j] = newColumn + columnDiff;

      while (i++ < len) {
        if (bufferLine[j = start % bufferSize] != bufferLine[++start % bufferSize]) {
          bufferLine[j] = newLine++;
        } else {
          bufferLine[j] = newLine;
        }
      }
    }

    // Later reads continue from the adjusted position of the last character.
    line = bufferLine[j];
    column = bufferColumn[j];
  }
}
