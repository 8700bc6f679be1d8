/*
 * Reads characters from a Reader into a circular buffer and records the line and column of every
 * buffered character in two parallel arrays. A tokenizer calls beginToken to start a token,
 * readChar for more characters and backup to push some back. It then calls getImage and the begin
 * and end getters for the token's text and position. tokenBegin marks the token's first character.
 * fillBuffer chooses each read range so those characters stay in place, wrapping to the array
 * start or growing the arrays by 2048 as needed. reInit restarts on new input.
 */
package com.misalia.app.common.textexp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * 入力ストリームの文字を読み込むクラス.
 * 位置情報つきの入力ストリームクラス.
 */
public class PositionalCharReader {
    public static final boolean DEBUG_STREAM = false;
    /**
     * Position in buffer.
     */
    public int bufferPosition = -1;
    /**
     * Line number of lexeme　の行番号.
     */
    protected int[] bufferLine;
    /**
     * Column number of lexeme　の列番号
     */
    protected int[] bufferColumn;
    /**
     * Current column number.
     */
    protected int column = 0;
    /**
     * Current line number.
     */
    protected int line = 1;
    /** Whether the previous character was CR. */
    protected boolean prevCharIsCR = false;
    /** Whether the previous character was LF. */
    protected boolean prevCharIsLF = false;
    /** Input source reader. */
    protected Reader inputReader;
    /** Last read characters. */
    protected char[] buffer;
    /**
     * bufferに読み込まれた文字の終端位置.
     */
    protected int bufferFill = 0;
    /** Number of backed-up characters. */
    protected int backupCount = 0;
    /**
     * Width of a tab stop for updateLineColumn; with the default of 1 a tab advances one column
     * like any other character.
     */
    protected int tabSize = 1;

    protected boolean trackLineColumn = true;

    /**
     * Must be positive, since zero makes the modulo in updateLineColumn throw ArithmeticException
     * at the next tab. Columns already recorded keep their values.
     */
    public void setTabSize(int tabSize) {
        this.tabSize = tabSize;
    }

    public int getTabSize() {
        return this.tabSize;
    }

    /**
     * Grows all three arrays by 2048 and copies the current token to index 0 of the new arrays.
     * wrapAround tells whether the token runs past the array end and continues at index 0.
     */
    protected void expandBuffer(boolean wrapAround) {
        char[] newbuffer = new char[this.bufferSize + 2048];
        int[] newbufline = new int[this.bufferSize + 2048];
        int[] newbufcolumn = new int[this.bufferSize + 2048];

        try {
            if (wrapAround) {


                // The token's tail from tokenBegin to the array end comes first. The wrapped part
                // follows, from index 0 up to bufferPosition, which is the empty slot the pending
                // read fills.
                System.arraycopy(this.buffer, this.tokenBegin, newbuffer, 0, this.bufferSize - this.tokenBegin);
                System.arraycopy(this.buffer, 0, newbuffer, this.bufferSize - this.tokenBegin, this.bufferPosition);
                this.buffer = newbuffer;

                System.arraycopy(this.bufferLine, this.tokenBegin, newbufline, 0, this.bufferSize - this.tokenBegin);
                System.arraycopy(this.bufferLine, 0, newbufline, this.bufferSize - this.tokenBegin, this.bufferPosition);
                this.bufferLine = newbufline;

                System.arraycopy(this.bufferColumn, this.tokenBegin, newbufcolumn, 0, this.bufferSize - this.tokenBegin);
                System.arraycopy(this.bufferColumn, 0, newbufcolumn, this.bufferSize - this.tokenBegin, this.bufferPosition);
                this.bufferColumn = newbufcolumn;

                // Example: size 4096, tokenBegin 3000 and bufferPosition 500 keep 1096 + 500
                // characters, so reading resumes at 1596 in a 6144-slot array.
                this.bufferPosition += this.bufferSize - this.tokenBegin;
                this.bufferFill = this.bufferPosition;

            } else {
                     System.arraycopy(this.buffer, this.tokenBegin, newbuffer, 0, this.bufferSize - this.tokenBegin);
                     this.buffer = newbuffer;

                     System.arraycopy(this.bufferLine, this.tokenBegin, newbufline, 0, this.bufferSize - this.tokenBegin);
                     this.bufferLine = newbufline;

                     System.arraycopy(this.bufferColumn, this.tokenBegin, newbufcolumn, 0, this.bufferSize - this.tokenBegin);
                     this.bufferColumn = newbufcolumn;

                     this.bufferPosition -= this.tokenBegin;
                     this.bufferFill = this.bufferPosition;
            }
       } catch (Throwable t) {
                  // Any failure while copying surfaces as an Error carrying only the original
                  // message.
                  throw new Error(t.getMessage());
       }

       this.bufferSize += 2048;
       this.readLimit = this.bufferSize;
       this.tokenBegin = 0;
   }


    /**
     * Makes room and reads more input at bufferFill. bufferFill equal to readLimit means the
     * current read range is full, so a new one is chosen before reading.
     */
    protected void fillBuffer() throws IOException {
        if (this.bufferFill == this.readLimit) {
            if (this.readLimit == this.bufferSize) {
                // At the array end there are three cases. With more than 2048 slots before the
                // token, reading wraps to index 0 and stops at tokenBegin. With no token held
                // (tokenBegin -1), the whole array is reused. Otherwise the arrays grow.
                if ((this.tokenBegin > 2048)) {
                    this.bufferFill = 0;
                    this.bufferPosition = 0;
                    this.readLimit = this.tokenBegin;
                }
                else if (this.tokenBegin < 0) {
                    this.bufferFill = 0;
                    this.bufferPosition = 0;

                }
                else
                    this.expandBuffer(false);
            }
            else if (this.readLimit > this.tokenBegin) {
                // After a wrap, a token starting below readLimit leaves the slots from readLimit
                // to the array end free.
                this.readLimit = this.bufferSize;
            }
            else if ((this.tokenBegin - this.readLimit) < 2048)
                this.expandBuffer(true);
            else {
                // Wrapped with at least 2048 slots before the token, reading goes up to it; with
                // fewer, expandBuffer(true) unwraps into a larger array.
                this.readLimit = this.tokenBegin;
            }
        }

        int i;
        try {
            // read may return fewer characters than asked for, and bufferFill advances by what
            // arrived.
            if ((i = this.inputReader.read(this.buffer, this.bufferFill, this.readLimit - this.bufferFill)) == -1) {
                this.inputReader.close();
                // End of input is reported as IOException after closing the reader.
                throw new IOException();
            }
            else
                this.bufferFill += i;
        }
        catch(IOException e) {
            // Undoes the position step made by readChar; backup(0) wraps -1 to the last slot. A
            // tokenBegin of -1 from beginToken is replaced, so getImage and the begin getters
            // still point into the buffer.
            --this.bufferPosition;
            this.backup(0);

            if (this.tokenBegin == -1) {
                this.tokenBegin = this.bufferPosition;
            }

            throw e;
        }
    }


    /**
     * Starts a new token.
     * @return the first character of the token
     * @throws IOException if no more input is available
     */
    public char beginToken() throws IOException {
        // tokenBegin -1 tells fillBuffer that no characters need keeping while the first character
        // is read. Afterwards it marks that character's slot.
        tokenBegin = -1;
        char c = readChar();
        tokenBegin = bufferPosition;

        return c;
    }


    /**
     * Advances the column and starts a new line when the previous character ended one. It then
     * stores the position in the slot at bufferPosition.
     */
    protected void updateLineColumn(char c) {

        column ++;

        if (prevCharIsLF) {
            prevCharIsLF = false;
            // Sets column to 1 and adds 1 to line, because the assignment's value is 1.
            line += (column = 1);
        } else if (prevCharIsCR) {
            prevCharIsCR = false;
            // CR followed by LF counts the break once, after the LF.
            if (c == '\n') {
                prevCharIsLF = true;
            } else {
                line += (column = 1);
            }
        }

        switch(c) {
            case '\r' :
                prevCharIsCR = true;
                break;
            case '\n' :
                prevCharIsLF = true;
                break;
            case '\t' :
                // Moves to the next tab stop: with tabSize 4, a tab read at column 2 is recorded
                // as column 4 and the next character gets 5.
                column --;
                column += (tabSize - (column % tabSize));
                break;
            default :
                break;
        }

        bufferLine[bufferPosition] = line;
        bufferColumn[bufferPosition] = column;

    }

    /**
     * Read a character.
     * @return 読み込んだ文字
     * @throws IOException if no more input is available
     */
    public char readChar() throws IOException {
        // Backed-up characters are replayed from the buffer without updating line and column,
        // which were stored when first read.
        if (backupCount > 0) {
            --backupCount;
            ++this.bufferPosition;

            if (bufferPosition == bufferSize) {
                bufferPosition = 0;
            }

            return buffer[this.bufferPosition];
        } else {
            ++bufferPosition;
            // Past the buffered characters, so more input is needed. fillBuffer may move
            // bufferPosition, such as to 0 on a wrap.
            if (this.bufferPosition >= bufferFill) {
                fillBuffer();
            }
        }

        char c = buffer[bufferPosition];
        updateLineColumn(c);
        return c;
    }

    /**
     * @deprecated @see #getEndColumn
     * @return column number.
     */
    @Deprecated
    public int getColumn() {
        return bufferColumn[bufferPosition];
    }

    /**
     * @deprecated @see #getEndLine
     * @return line number.
     */
    @Deprecated
    public int getLine() {
        return bufferLine[bufferPosition];
    }

    /**
     * Get end column.
     * @return column number.
     */
    public int getEndColumn() {
        return bufferColumn[bufferPosition];
    }

    /**
     * Get end line.
     * @return line number.
     */
    public int getEndLine() {
        return bufferLine[bufferPosition];
    }

    /**
     * Get begin column.
     * @return column number.
     */
    public int getBeginColumn() {
        // Valid only after beginToken has set tokenBegin to the token's first slot.
        return bufferColumn[tokenBegin];
    }

    /**
     * Get begin line.
     * @return line number.
     */
    public int getBeginLine() {
        return bufferLine[tokenBegin];
    }

    /**
     * Backs up the given number of characters.
     * @param amount number of characters to back up
     */
    public void backup(int amount) {
        // Steps bufferPosition back by amount, wrapping below 0 to the array end, so the next
        // amount readChar calls replay those characters.
        this.backupCount += amount;
        if((this.bufferPosition -= amount) < 0) {
            this.bufferPosition += bufferSize;
        }
    }


    int bufferSize;
    /**
     * Exclusive upper bound for the next read; it drops below bufferSize when reading wraps to
     * index 0 ahead of the token.
     */
    int readLimit;
    /**
     * Slot of the current token's first character, or -1 while beginToken reads it.
     */
    int tokenBegin;

    /**ctor.
     * @param inputReader input reader
     * @param line line
     * @param column column
     * @param bufferSize buffer size
     */
    public PositionalCharReader(Reader inputReader, int line, int column, int bufferSize) {
        this.inputReader = inputReader;
        this.line = line;
        // Stored one lower because updateLineColumn increments before recording, so the first
        // character gets the given column.
        this.column = column - 1;
        this.bufferSize = bufferSize;
        this.readLimit = this.bufferSize;
        this.buffer = new char[bufferSize];
        this.bufferLine = new int[bufferSize];
        this.bufferColumn = new int[bufferSize];
    }

    /**ctor.
     * @param reader the reader
     * @param line line
     * @param column column
     */
    public PositionalCharReader(Reader reader, int line, int column) {
        this(reader, line, column, 4096);
    }

    /**ctor
     * @param reader the reader
     */
    public PositionalCharReader(Reader reader) {
        this(reader, 1, 1, 4096);
    }

    /**イニット.
     * @param inputReader input reader
     * @param startLine start line
     * @param startColumn start column
     * @param bufferSize bufferSize
     */
    public void reInit(Reader inputReader, int startLine, int startColumn, int bufferSize) {
        this.inputReader = inputReader;
        this.line = startLine;
        this.column = startColumn - 1;
        // Arrays of the requested size are reused; any other size, or none after done, allocates
        // new ones.
        if (this.buffer == null || bufferSize != this.buffer.length) {
            this.bufferSize = bufferSize;
            this.readLimit = this.bufferSize;
            this.buffer = new char[bufferSize];
            this.bufferLine = new int[bufferSize];
            this.bufferColumn = new int[bufferSize];
        }

        this.prevCharIsLF = this.prevCharIsCR = false;
        this.bufferFill = backupCount = 0;
        this.tokenBegin = 0;
        this.bufferPosition = -1;
    }


    public void reInit(final Reader reader, final int line, final int column) {
        this.reInit(reader, line, column, 4096);
    }

    public void reInit(final Reader reader) {
        this.reInit(reader, 1, 1, 4096);
    }

    public PositionalCharReader(final InputStream stream, final String s, final int line, final int column,
                                final int bufferSize) throws UnsupportedEncodingException {
        // s names the charset, and null means the platform default. An unknown name throws
        // UnsupportedEncodingException.
        this((s != null) ? new InputStreamReader(stream, s) : new InputStreamReader(stream), line, column, bufferSize);
    }

    public PositionalCharReader(final InputStream inStream, final int line, final int column, final int bufferSize) {
        this(new InputStreamReader(inStream), line, column, bufferSize);
    }

    public PositionalCharReader(final InputStream stream, final String s, final int line, final int column)
                throws UnsupportedEncodingException {
        this(stream, s, line, column, 4096);
    }

    public PositionalCharReader(final InputStream stream, final int line, final int column) {
        this(stream, line, column, 4096);
    }

    public PositionalCharReader(final InputStream stream, final String s) throws UnsupportedEncodingException {
        this(stream, s, 1, 1, 4096);
    }

    public PositionalCharReader(final InputStream stream) {
        this(stream, 1, 1, 4096);
    }

    public void reInit(final InputStream stream, final String s, final int line, final int column,
                       final int bufferSize) throws UnsupportedEncodingException {
        this.reInit((s != null) ? new InputStreamReader(stream, s) : new InputStreamReader(stream), line, column, bufferSize);
    }

    public void reInit(final InputStream inStream, final int line, final int column, final int bufferSize) {
        this.reInit(new InputStreamReader(inStream), line, column, bufferSize);
    }

    public void reInit(final InputStream stream, final String s) throws UnsupportedEncodingException {
        this.reInit(stream, s, 1, 1, 4096);
    }

    public void reInit(final InputStream stream) {
        this.reInit(stream, 1, 1, 4096);
    }

    public void reInit(final InputStream stream, final String s, final int line, final int column)
               throws UnsupportedEncodingException {
        this.reInit(stream, s, line, column, 4096);
    }

    public void reInit(final InputStream stream, final int line, final int column) {
        this.reInit(stream, line, column, 4096);
    }

    public String getImage() {
        // Text from tokenBegin through bufferPosition inclusive; when the token wraps, the tail at
        // the array end is joined with the start.
        if (this.bufferPosition >= this.tokenBegin) {
            return new String(this.buffer, this.tokenBegin, this.bufferPosition - this.tokenBegin + 1);
        }
          return new String(this.buffer, this.tokenBegin, this.bufferSize - this.tokenBegin)
                    + new String(this.buffer, 0, this.bufferPosition + 1);
    }

    public char[] getSuffix(final int length) {
        final char[] array = new char[length];

        // Returns the last length characters ending at bufferPosition. For example, position 1 and
        // length 4 copy two characters from the array end, then slots 0 and 1.
        if ((this.bufferPosition + 1) >= length) {
            System.arraycopy(this.buffer, this.bufferPosition - length + 1, array, 0, length);
        } else {
            System.arraycopy(this.buffer, this.bufferSize - (length - this.bufferPosition - 1),
                    array, 0, length - this.bufferPosition - 1);

            System.arraycopy(this.buffer, 0, array, length - this.bufferPosition - 1, this.bufferPosition + 1);
        }

        return array;
    }

    public void done() {
        // Releases the arrays; reInit allocates new ones before the reader is used again.
        this.buffer = null;
        this.bufferLine = null;
        this.bufferColumn = null;
    }

    /**
     * Renumbers the current token, backed-up characters included, so it starts at newLine and
     * newCol. Characters on its first line get newCol plus their original offset, and each later
     * line break increments the line.
     */
    public void adjustBeginLineColumns(int newLine, int newCol) {
        int start = this.tokenBegin;

        int len;
        int prevCol;

        if (this.bufferPosition >= this.tokenBegin) {
            len = this.bufferPosition - this.tokenBegin + this.backupCount + 1;
        } else {
            len = this.bufferSize - this.tokenBegin + this.bufferPosition + 1 + this.backupCount;
        }

        int i = 0;
        int t = 0;
        int ctr2 = 0;
        int t2 = 0;
        int j = 0;
        int k = 0;

        // Example: first-line columns 10, 11 and 12 with newCol 1 become 1, 2 and 3; ctr2 carries
        // each character's distance from the first.
        while (i < len && this.bufferLine[j = start % this.bufferSize] == this.bufferLine[k = ++start % this.bufferSize]) {
            this.bufferLine[j] = newLine;
            prevCol = ctr2 + this.bufferColumn[k] - this.bufferColumn[j];
            this.bufferColumn[j] = newCol + ctr2;
            ctr2 = prevCol;
            i++;
        }

        // Later lines keep their columns; only their line numbers change.
        if (i < len) {
            this.bufferLine[j] = newLine++;
            this.bufferColumn[j] = newCol + ctr2;

            while (i++ < len) {
                if (this.bufferLine[j = start % this.bufferSize] != this.bufferLine[++start % this.bufferSize]) {
                    this.bufferLine[j] = newLine++;
                } else {
                    this.bufferLine[j] = newLine;
                }
            }
        }

        // The reader continues from the position of the last character renumbered.
        this.line = this.bufferLine[j];
        this.column = this.bufferColumn[j];
    }

    /**
     * @return whether line and column tracking is enabled
     */
    boolean isTrackLineColumn() {
        return trackLineColumn;
    }

    /**set track column.
     * @param trackLineColumn whether line and column tracking is enabled
     */
    void setTrackLineColumn(boolean trackLineColumn) {
        this.trackLineColumn = trackLineColumn;
    }
}
