package com.misalia.app.common.localize;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.table.TableColumn;

/**
 * The static binders of captions to components of {@link CaptionBinder} that the design panels
 * call ({@code createLabel}, {@code applyTitle} and the setters below): each caption
 * follows the locale of its bundle.
 */
public class Captioning extends CaptionBinder {

    protected Captioning() {
    }

    /** The label shows the caption of the key ({@link #bindLabelText}). */
    public static void setLabelText(MessageSource captions, JLabel label, String key) {
        bindLabelText(captions, label, key);
    }

    /** The component (a button, a label, a window) shows the caption of the key ({@link #bindText}). */
    public static void setText(MessageSource captions, Object target, String key) {
        bindText(captions, target, key);
    }

    /** The tabs show the captions of the keys in order ({@link #bindTabTitles}). */
    public static void setTabTitles(MessageSource captions, JTabbedPane tabs, String[] keys) {
        bindTabTitles(captions, tabs, keys);
    }

    /** The column's header shows the caption of the key ({@link #bindHeader}). */
    public static void setHeader(MessageSource captions, TableColumn column, String key) {
        bindHeader(captions, column, key);
    }

    /** Shows the captions of the expression editor's form ({@link com.misalia.app.common.label.LabelBinder#applyCaptions}). */
    public static void localizeEditor(com.misalia.framework.ui.i18n.MessageSource captions, ExpressionEditor editor) {
        com.misalia.app.common.label.LabelBinder.applyCaptions(captions, editor.getForm());
    }
}
