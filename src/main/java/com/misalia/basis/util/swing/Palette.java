package com.misalia.basis.util.swing;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours the client's tables and panels paint with, where a setting or the look and feel
 * gives none of its own.
 */
public final class Palette {

    /** A row or cell that wants the user's attention (a returned or withdrawn submission). */
    public static final Color EMPHASIS = new Color(0xff, 0xdd, 0xdd);

    /** A highlighted row or cell. */
    public static final Color HIGHLIGHT = new Color(0xdd, 0xee, 0xff);

    /** A column or table header. */
    public static final Color HEADER = new Color(0xe5, 0xe5, 0xe5);

    /** The text of a disabled entry. */
    public static final Color DISABLED = Color.GRAY;

    /** The text of an inactive entry. */
    public static final Color INACTIVE = Color.GRAY;

    /** The background of a panel. */
    public static final Color BACKGROUND = Color.WHITE;

    /** The background of a cell that nothing marks. */
    public static final Color DEFAULT_BACKGROUND = Color.WHITE;

    /** The background of the cells of a read-only list (the default background). */
    public static final Color STANDARD = DEFAULT_BACKGROUND;

    /** The background of a plain cell. */
    public static final Color NEUTRAL = Color.WHITE;

    /** The background of an empty cell. */
    public static final Color EMPTY_CELL_BACKGROUND = Color.WHITE;

    /** The background of a cell the user types into. */
    public static final Color INPUT = new Color(0xff, 0xff, 0xe0);

    /** The background of a title cell. */
    public static final Color TITLE_BACKGROUND = new Color(0xdd, 0xe6, 0xf0);

    /** The background of a calculated cell. */
    public static final Color CALCULATED_BACKGROUND = new Color(0xf2, 0xf2, 0xf2);

    /** The background of an inactive cell. */
    public static final Color INACTIVE_BACKGROUND = new Color(0xd0, 0xd0, 0xd0);

    private Palette() {
    }

    /** The background of a read-only text, as the look and feel paints an inactive text field. */
    public static Color getReadOnlyBackground() {
        final Color color = UIManager.getColor("TextField.inactiveBackground");
        return color != null ? color : Color.LIGHT_GRAY;
    }
}
