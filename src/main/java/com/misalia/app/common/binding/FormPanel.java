/*
 * Shows one labelled text editor per locale and converts between those editors and a typed value
 * through a ValueCodec. setLocales replaces the locale list and rebuilds the labels, editors and
 * per-locale flags, so setValues and getValues only cover editors from the latest rebuild. Every
 * editor shares one document filter and one input verifier, and both notify each registered
 * FormChangeListener. Whether an editor accepts input depends on the panel-wide flag, a per-locale
 * flag from DocumentSource, and the locked state.
 */
package com.misalia.app.common.binding;

import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.localization.value.FieldValue;
import com.misalia.basis.data.codec.ValueCodec;
import com.misalia.basis.util.lang.ArrayUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;

// Panel with one labelled text editor per locale.
public final class FormPanel<T extends FieldValue> extends JPanel {

    /**
     * Each createEditor call returns a new component, so these shared factories can serve any
     * number of panels.
     */
    public final static EditorFactory LINE_EDITOR = new LineEditorFactory();
    public final static EditorFactory AREA_EDITOR = new AreaEditorFactory();

    /**
     * The new panel has no locales, and so no editors, until setLocales is called.
     */
    public static FormPanel<LocalizedString> createGeneralForm() {
        return new FormPanel(LocalizedString.GENERAL, LINE_EDITOR);
    }

    public static FormPanel<BaseLocalizedText> createPrimaryForm() {
        return new FormPanel(BaseLocalizedText.PRIMARY, LINE_EDITOR);
    }

    public static <T extends FieldValue> FormPanel forAdapter(ValueCodec<T> adapter) {
        return new FormPanel(adapter, LINE_EDITOR);
    }

    /**
     * decode builds the value in getValues, and defaultValue replaces a null in setValues.
     */
    private final ValueCodec<T> adapter;
    private final EditorFactory editorFactory;

    private Locale displayLocale = Locale.ENGLISH;
    /**
     * After each rebuild, labels, editors and fieldEditable have exactly locales.length entries,
     * indexed like locales. The empty starting arrays let getValues, setValues and setEditable2
     * run before any locales are set.
     */
    private Locale[] locales = new Locale[0];
    /**
     * A true entry makes that editor follow the lock, as isFieldEditable shows.
     */
    private boolean[] fieldEditable = new boolean[0];
    private boolean editable;

    private JLabel[] labels = new JLabel[0];
    private JTextComponent[] editors = new JTextComponent[0];
    private boolean locked;

    /**
     * Package-visible so RefreshRunnable and ValidationVerifier can iterate it directly.
     */
    List<FormChangeListener> listeners = new ArrayList<>();

    private FormPanel(ValueCodec<T> adapter, EditorFactory editorFactory) {
        this.adapter = adapter;
        this.editorFactory = editorFactory;

        setBorder(BorderFactory.createEmptyBorder());
    }

    /**
     * Blank or whitespace-only editors leave null at their index in both arrays, so the codec gets
     * full-length arrays with gaps. For example, with locales [en, de] and texts "" and "Hallo",
     * it gets keys [null, "de"] and values [null, "Hallo"]. Non-blank text is passed untrimmed.
     */
    public T getValues() {
        final String[] keys = new String[locales.length];
        final String[] values = new String[locales.length];
        for (int i = 0; i < locales.length; i++) {
            final String t = editors[i].getText();
            if ((null == t) || (t.trim().length() == 0)) {
                continue;
            }

            keys[i] = locales[i].toString();
            values[i] = t;
        }

        return adapter.decode(keys, values);
    }

    /**
     * Editors are rewritten only when their text differs. This keeps the caret and avoids change
     * notifications for text that is already shown.
     */
    public void setValues(T value) {
        T v = (null == value) ? adapter.defaultValue() : value;
        for (int i = 0; i < locales.length; i++) {
            String s = v.textFor(locales[i]);
            if (!ArrayUtil.isEqual(editors[i].getText(), s)) {
                // setText goes through the installed document filter, so each rewritten editor
                // notifies the listeners.
                editors[i].setText(s);
                editors[i].setCaretPosition(0);
            }
        }
    }

    /**
     * Re-applies the current editable flag so flagged editors pick up the new lock at once.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        setEditable2(isEditable());
    }

    public void setLocales(Locale[] locales) {
        this.locales = null == locales ? new Locale[0] : locales;
        rebuild();
    }

    /**
     * Order-sensitive. Also, after setLocales(null) the stored array is empty, and comparing it
     * with null is still false.
     */
    public boolean sameLocales(Locale[] locales) {
        return Arrays.equals(this.locales, locales);
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Recomputes every editor through isFieldEditable, colouring it from the UIManager keys for
     * editable and non-editable fields.
     */
    public void setEditable2(boolean b) {
        editable = b;
        if (null == editors) {
            return;
        }

        for (int i = 0; i < editors.length; i++) {
            final boolean e = isFieldEditable(i);
            editors[i].setEditable(e);
            editors[i].setBackground(e ? UIManager.getColor("Fp.editable") : UIManager.getColor("Fp.nonEditable"));
        }
    }

    public void setDisplayLocale(Locale locale) {
        displayLocale = locale;
        if (null == labels) {
            return;
        }

        for (int i = 0; i < labels.length; i++) {
            labels[i].setText(locales[i].getDisplayName(locale) + " ");
        }
    }

    public void addListener(FormChangeListener listener) {
        listeners.add(listener);
    }

    // Flagged fields are only editable while the panel is not locked.
    private boolean isFieldEditable(int index) {
        if (!editable) {
            return false;
        }

        // With editable true and the lock on, an unflagged editor stays editable, while a flagged
        // one does not.
        if (!fieldEditable[index]) {
            return true;
        }

        return !locked;
    }

    /**
     * Discards all components and arrays and builds them anew. Text typed so far is lost, and a
     * following setValues must refill it.
     */
    private void rebuild() {
        final NotifyingDocumentFilter documentFilter = new NotifyingDocumentFilter(new RefreshRunnable(this));
        final ValidationVerifier inputVerifier = new ValidationVerifier(this);
        removeAll();

        this.labels = new JLabel[locales.length];
        this.editors = new JTextComponent[locales.length];
        this.fieldEditable = new boolean[locales.length];

        final JComponent[][] gridItems = new JComponent[locales.length][2];
        for (int i = 0; i < locales.length; i++) {
            this.labels[i] = new JLabel(" " + locales[i].getDisplayName(displayLocale) + " ");
            this.labels[i].setHorizontalAlignment(SwingConstants.RIGHT);

            this.editors[i] = editorFactory.createEditor();
            // This uses only the panel-wide flag, because fieldEditable is not yet filled in. The
            // setEditable2 call at the end applies the full rule.
            this.editors[i].setBackground(editable ? UIManager.getColor("Fp.editable") : UIManager.getColor("Fp.nonEditable"));
            this.editors[i].setEditable(editable);
            // Cleared before the filter is installed, so this empty text does not notify
            // listeners.
            this.editors[i].setText("");
            ((AbstractDocument) this.editors[i].getDocument()).setDocumentFilter(documentFilter);
            this.editors[i].setInputVerifier(inputVerifier);

            this.fieldEditable[i] = DocumentSource.isEditableLocale(locales[i]);

            gridItems[i][0] = this.labels[i];
            gridItems[i][1] = this.editors[i];
        }

        // Between locale rows, a row of two 5-pixel struts is added, so 3 locales give 5 grid
        // rows.
        final List<List<Component>> g = new ArrayList<>();
        int y = 0;
        for (JComponent[] group : gridItems) {
            if (y > 0) {
                g.add(Arrays.asList(Box.createVerticalStrut(5), Box.createVerticalStrut(5)));
            }

            g.add(Arrays.asList(group));
            y++;
        }

        // The label column keeps its preferred width, and the editor column takes all extra width.
        final double[] weights = {GridWeights.WEIGHT_NONE, GridWeights.WEIGHT_FULL};
        ComponentUtils.layoutGrid(this, weights, g.stream().map(e -> e.toArray(new Component[0])).toArray(n -> new Component[n][]));

        setEditable2(editable);
        revalidate();
    }
}
