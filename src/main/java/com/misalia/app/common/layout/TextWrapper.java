package com.misalia.app.common.layout;

import com.misalia.basis.util.translation.Translators;
import com.misalia.basis.util.collections.Translator;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Text wrapping and layout component.
 */
public final class TextWrapper {
    /**
     * The default number of spaces to replace a tab.
     */
    public static final int DEFAULT_TAB_SIZE = 4;
    /**
     * Left text alignment marker.
     */
    public static final TextLineCounter ALIGN_LEFT = new LeftAlignment();
    /**
     * Right text alignment marker.
     */
    public static final TextLineCounter ALIGN_RIGHT = new RightAlignment();
    /**
     * Center text alignment marker.
     */
    public static final TextLineCounter ALIGN_CENTER = new CenterAlignment();
    /**
     * Only line breaks, tabs and spaces separate words; every other character is collected into
     * the current word.
     */
    private static final char CARRIAGE_RETURN = '\r'; //  13
    private static final char LINE_FEED       = '\n'; //  10
    private static final char TAB_CHAR        = '\t'; //   9
    private static final char SPACE_CHAR      = ' ';  //  32
    /**
     * Applied only when drawing, after wrapping, so all widths are measured on the untranslated
     * text.
     */
    private final Translator<String,String> translator;
    private String text;
    /**
     * Wrap text into lines separated by line feeds.
     * @param text      text to wrap
     * @param size      {@link java.awt.Dimension Dimension} containing width and height
     * @param fm        {@link java.awt.FontMetrics FontMetrics} to use for the text
     * @return wrapped text
     */
    public static String wrapText(String text, Dimension size, FontMetrics fm) {
        // A throwaway wrapper; alignment, tab size and word breaking keep their defaults.
        final TextWrapper wrapper = new TextWrapper();
        wrapper.setBounds(0, 0, size.width, size.height);
        wrapper.setMetrics(fm);
        wrapper.setMultiLine(true);
        wrapper.setText(text);
        final List<String> lines = wrapper.wrapLines();
        final StringBuilder builder = new StringBuilder();
        int i = 0;
        // Lines are joined with LF, with none after the last line.
        for (String line : lines) {
            if (i > 0) {
                builder.append(LINE_FEED);
            }
            builder.append(line);
            i++;
        }
        return builder.toString();
    }
    /**
     * Measure the total height of wrapped lines.
     * @param text      text to wrap
     * @param width     width of the container
     * @param fm        {@link java.awt.FontMetrics FontMetrics} to use for the text
     * @return height in pixels
     */
    public static int measureHeight(String text, int width, FontMetrics fm) {
        TextWrapper wrapper = new TextWrapper();
        // The height is not used by wrapLines; only the width affects wrapping.
        wrapper.setBounds(0, 0, width, 1000);
        wrapper.setMetrics(fm);
        wrapper.setMultiLine(true);
        wrapper.setText(text);
        List<String> lines = wrapper.wrapLines();
        // E.g. 3 wrapped lines at a font height of 15 give 45. Empty text still counts as one
        // line.
        return fm.getHeight() * lines.size();
    }
    /** Whether multiple lines are to be rendered. */
    private boolean multiLine = true;
    /** Whether a word is to be broken or truncated, when its size exceeds the line width. */
    private boolean wordBreak = true;
    /** Origin of the component. */
    private int originX, originY;
    /** The layout width. */
    private int boxWidth;
    /** The layout height. */
    private int boxHeight;
    /** The size of a tab. */
    private int tabSize = DEFAULT_TAB_SIZE;
    /** The text alignment. */
    private TextLineCounter alignment;
    /** The font metrics to use. */
    private FontMetrics metrics;
    /** Whether to draw a border. */
    private boolean drawBorder;
    /** Whether to draw a line of asterisks instead, when the text does not fit the box height. */
    private boolean maskText;
    /** The line text buffer. */
    private final StringBuilder lineBuffer = new StringBuilder();
    /** The word buffer containing chars up until the first blank space. */
    private final StringBuilder wordBuffer = new StringBuilder();
    /** List of lines containing wrapped text. */
    private final List<String> lines = new ArrayList<String>();
    /**
     * Create a text wrapper.
     */
    public TextWrapper() {
        this(Translators.getDefault());
    }
    /**
     * Create a text wrapper.
     */
    public TextWrapper(Translator<String,String> translator) {
        this.translator = translator;
    }
    /**
     * Set the text to lay out and render.
     * @param text the text
     */
    public void setText(String text) {
        // Null is stored as an empty string, so wrapping and drawing never see null.
        this.text = (text == null) ? "" : text;
    }
    /**
     * Set the component bounds, X-position, Y-position, width and height as a {@link java.awt.Rectangle Rectangle}.
     * @param rect the bounds
     */
    public void setBounds(Rectangle rect) {
        setBounds(rect.x, rect.y, rect.width, rect.height);
    }
    /**
     * Set the component bounds, X-position, Y-position, width and height.
     * @param x the X-position of the component's start
     * @param y the Y-position of the component's start
     * @param width the width of the component
     * @param height the height of the component
     * @throws IllegalArgumentException if X,Y,width or height are negative
     */
    public void setBounds(int x, int y, int width, int height) {
        if (x < 0 || y < 0 || width < 0 || height < 0) {
            throw new IllegalArgumentException("X,y,width,height must be non-negative values.");
        }
        originX = x;
        originY = y;
        boxWidth  = width;
        boxHeight = height;
    }
    /**
     * Get the box height.
     * @return box height
     */
    public int getBoxHeight() {
        return boxHeight;
    }
    /**
     * Set the text alignment.
     * @param alignment the text alignment
     */
    public void setAlignment(TextLineCounter alignment) {
        this.alignment = alignment;
    }
    /**
     * Set the tab size, formed of spaces.
     * @param tabSize the tab size, formed of spaces
     */
    public void setTabSize(int tabSize) {
        // Not checked; zero or a negative size makes a tab add no spaces.
        this.tabSize = tabSize;
    }
    /**
     * Set the font metrics to use for the text.
     * @param metrics the font metrics to use for the text
     */
    public void setMetrics(FontMetrics metrics) {
        this.metrics = metrics;
    }
    /**
     * Set whether to draw a border.
     * @param drawBorder whether to draw a border
     */
    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    /**
     * When set, text taller than the box is drawn as one row of asterisks filling the box width.
     */
    public void setMaskText(boolean maskText) {
        this.maskText = maskText;
    }
    /**
     * Set single line rendering as an alternative to wrapping text.
     * @param multiLine whether to wrap text and display multiple lines
     */
    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }
    /**
     * Set whether to break a word over two lines or truncate and move on, when a word is to big to fit in one line.
     * @param wordBreak whether to break words instead of truncating them
     */
    public void setWordBreak(boolean wordBreak) {
        this.wordBreak = wordBreak;
    }
    /**
     * Reset the line buffers.
     */
    private void reset() {
        lineBuffer.setLength(0);
        wordBuffer.setLength(0);
        lines.clear();
    }
    /**
     * Return the height of the font, as dictated by the metrics.
     * @return the height of the font
     */
    private int getLineHeight() {
        return metrics.getHeight();
    }
    /**
     * Return the font ascent.
     * @return the font ascent
     */
    private int getAscent() {
        return metrics.getAscent();
    }
    /**
     * Draw the constructed text with wrapping.
     *
     * @param g the graphics context
     */
    public void draw(Graphics g) {
        // MAX_VALUE as the end index draws every line.
        draw(g, 0, Integer.MAX_VALUE);
    }
    /**
     * Draw the constructed text with wrapping.
     *
     * @param g the graphics context
     * @param fromLineIndex include lines starting the specified index
     * @param tillLineIndex include lines ending before the specified index
     * @throws IllegalArgumentException when the line indices are invalid
     */
    public void draw(Graphics g, int fromLineIndex, int tillLineIndex) {
        if (fromLineIndex < 0) {
            throw new IllegalArgumentException("FromLineIndex too small.");
        }
        if (tillLineIndex < fromLineIndex) {
            throw new IllegalArgumentException("TillLineIndex too small.");
        }
        // display multiple lines
        final List<String> unrendered;
        // In single-line mode nothing is wrapped; only the longest prefix that fits is shown.
        if (multiLine) {
            unrendered = wrapLines();
        } else {
            unrendered = new ArrayList<String>(1);
            unrendered.add(fittingPrefix());
        }
        // A start past the end is clamped to the last line. Both branches yield at least one line,
        // so the list is never empty here.
        List<String> lines = unrendered.subList(Math.min(fromLineIndex, unrendered.size() - 1), Math.min(tillLineIndex, unrendered.size()));
        // Lines that fit the box height, e.g. height 40 with a 15-pixel line gives 2. A box
        // shorter than one line draws nothing.
        final int boxLines = Math.min(boxHeight / getLineHeight(), lines.size());
        if (maskText && boxLines < lines.size()) {
            final int lineWidth = metrics.charWidth('*');
            // E.g. width 100 and an asterisk width of 7 give 14 asterisks.
            final int maxLength = boxWidth / lineWidth;
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < maxLength; i++) {
                builder.append('*');
            }
            lines = new ArrayList<String>();
            lines.add(builder.toString());
        }
        final int x = originX;
        // y is the baseline, so the top of the first line sits at originY.
        int y = originY + getAscent();
        for (int i = 0; i < boxLines && i < lines.size(); i++) {
            final String line = lines.get(i);
            int left = 0;
            if (alignment != null) {
                // The returned value is used as a horizontal offset; a null alignment keeps lines
                // flush left.
                left = alignment.countLines(line, boxWidth, metrics);
            }
            g.drawString(translator.translate(line), x + left, y);
            y += getLineHeight();
        }
        if (drawBorder) {
            // draw top line
            drawTopLine(g);
            // draw bottom line
            g.drawLine(originX, originY + boxHeight, originX + boxWidth, originY + boxHeight);
            // draw left side
            g.drawLine(originX, originY, originX, originY + boxHeight);
            // draw right side
            g.drawLine(originX + boxWidth, originY, originX + boxWidth, originY + boxHeight);
        }
    }
    /**
     * Draw top line (no wrapping).
     * @param g The graphics context.
     */
    public void drawTopLine(Graphics g) {
        g.drawLine(originX, originY, originX + boxWidth, originY);
    }
    /**
     * Return a prefix of the constructed text, short enough to fit in a single line.
     * @return fitting text prefix
     */
    public String fittingPrefix() {
        // Tries the longest prefix first and shortens one character at a time. The prefix must be
        // strictly narrower than the box, so the result is empty when not even one character fits.
        char[] data = text.toCharArray();
        for (int i = data.length; i > 0; i--) {
            if (metrics.charsWidth(data, 0, i) < boxWidth) {
                return new String(data, 0, i);
            }
        }
        return "";
    }
    /**
     * Wrap the constructed text.
     *
     * @return List of lines
     */
    public List<String> wrapLines() {
        // Buffers are cleared before and after, so each call starts fresh and no line state is
        // kept between calls.
        reset();
        // Needed so CR LF counts as one line break, not two.
        char last = 0; // backtrack to prevent double-processing
        for (char ch : text.toCharArray()) {
            switch (ch) {
                // LF right after CR is skipped; any other LF falls through and ends the line like
                // CR.
                case LINE_FEED:
                    if (last == CARRIAGE_RETURN) {
                        break;
                    }
                case CARRIAGE_RETURN:
                    if (hasPendingWord()) {
                        flushWord();
                    }
                    endLine();
                    break;
                case TAB_CHAR:
                    if (hasPendingWord()) {
                        flushWord();
                    }
                    // Tab spaces go straight to the line, after any pending word has been flushed.
                    addTabSpaces();
                    break;
                case SPACE_CHAR:
                    // A space ends a pending word. A space with no pending word, or one after
                    // another space, stays in the word buffer, so leading and repeated spaces are
                    // kept in front of the next word.
                    if (hasPendingWord() && last != SPACE_CHAR) {
                        flushWord();
                    } else {
                        appendChar(ch);
                    }
                    break;
                default:
                    appendChar(ch);
            }
            last = ch;
        }
        // The final word and line are always emitted, so the result has at least one line: "" for
        // empty text.
        flushWord();
        endLine();
        // return the lines and reset the buffer
        final List<String> ret = new ArrayList<String>(lines);
        reset();
        return ret;
    }
    /**
     * Add currently constructed line to the list of lines and reset the buffer.
     */
    private void endLine() {
        lines.add(lineBuffer.toString());
        lineBuffer.setLength(0);
    }
    /**
     * Append blank spaces until a tab equivalent is reached.
     */
    private void addTabSpaces() {
        for (int i = 0; i < tabSize; i++) {
            lineBuffer.append(SPACE_CHAR);
            final int lineWidth = metrics.stringWidth(lineBuffer.toString());
            // Stops at the first space that reaches the box width: an exactly full line ends, and
            // an overflowing space is dropped first. Remaining tab spaces are discarded.
            if (lineWidth < boxWidth) {
                // continue adding spaces until the maximum width is reached
                continue;
            } else if (lineWidth == boxWidth) {
                // maximum width reached
                endLine();
            } else {
                // overflow - remove spaces that didn't fit on the current line
                lineBuffer.deleteCharAt(lineBuffer.length() - 1);
                endLine();
            }
            break;
        }
    }
    /**
     * Check whether the word buffer currently contains characters.
     * @return whether the word buffer currently contains characters
     */
    private boolean hasPendingWord() {
        return wordBuffer.length() > 0;
    }
    /**
     * Add character to word buffer.
     * @param ch the character
     */
    private void appendChar(char ch) {
        wordBuffer.append(ch);
    }
    /**
     * Flush the word buffer to the line, breaking or truncating the word as configured.
     */
    private void flushWord() {
        // Lets callers flush unconditionally; an empty word adds nothing, not even a space.
        if (wordBuffer.length() == 0) {
            return;
        }
        if (wordBreak) {
            flushWordWrapped();
        } else {
            flushWordTruncated();
        }
    }
    /**
     * Append the word to the line, wrapping or breaking it when necessary, and reset the word buffer.
     */
    private void flushWordWrapped() {
        // A word wider than the box is split character by character; the last piece stays on the
        // line for the words that follow.
        if (metrics.stringWidth(wordBuffer.toString()) > boxWidth) {
            /* breaking the word is inevitable: a single word transcends the possible maximum line width */
            if (lineBuffer.length() > 0) {
                /* a new word must be preceded by a single space when there's already content in the current line */
                lineBuffer.append(SPACE_CHAR);
            }
            final int length = wordBuffer.length();
            for (int i = 0; i < length; i++) {
                lineBuffer.append(wordBuffer.charAt(i));
                final int lineWidth = metrics.stringWidth(lineBuffer.toString());
                if (lineWidth < boxWidth) {
                    // continue adding to the line until the current maximum line width is reached
                    continue;
                } else if (lineWidth == boxWidth) {
                    // An exactly full line closes, and the next character starts an empty line.
                    endLine();
                } else {
                    // The overflowing character moves to the start of a fresh line.
                    lineBuffer.deleteCharAt(lineBuffer.length() - 1);
                    endLine();
                    lineBuffer.append(wordBuffer.charAt(i));
                }
            }
        } else {
            if (lineBuffer.length() > 0) {
                // check whether there's still room at the end of the line
                StringBuilder checkBuffer = new StringBuilder();
                checkBuffer.append(lineBuffer);
                checkBuffer.append(SPACE_CHAR);
                checkBuffer.append(wordBuffer);
                // Checks the width with the separating space included; if it is too wide, the word
                // starts a new line.
                if (metrics.stringWidth(checkBuffer.toString()) > boxWidth) {
                    // no room, flush line and reset
                    endLine();
                } else if (lineBuffer.charAt(lineBuffer.length() - 1) != SPACE_CHAR) {
                    // insert pending space
                    lineBuffer.append(SPACE_CHAR);
                }
            }
            // A word that fits the box is never split, even if it leaves the previous line short.
            lineBuffer.append(wordBuffer);
        }
        wordBuffer.setLength(0);
    }
    /**
     * Append the word to the line, truncating the line to the box width, and reset the word buffer.
     */
    private void flushWordTruncated() {
        if (wordBuffer.length() == 0) {
            return;
        }
        if (lineBuffer.length() > 0) {
            lineBuffer.append(SPACE_CHAR);
        }
        lineBuffer.append(wordBuffer);
        // Characters beyond the box width are dropped, including those of this word; the line
        // stays open for later words.
        while (metrics.stringWidth(lineBuffer.toString()) > boxWidth && lineBuffer.length() > 0) {
            lineBuffer.setLength(lineBuffer.length() - 1);
        }
        wordBuffer.setLength(0);
    }
}
