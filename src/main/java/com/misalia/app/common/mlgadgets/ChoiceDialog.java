package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.list.Executable;
import com.misalia.app.common.list.ObjectListModel;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * A modal dialog in which the user chooses one item of a list model (its selection is the
 * preselected item): OK takes the chosen item as the model's selection, Cancel leaves it. The title
 * is the caption of the key.
 */
public class ChoiceDialog extends ModelDialog<ObjectListModel> {

    private final JList list;

    private boolean confirmed;

    public ChoiceDialog(JFrame frame, ObjectListModel items, MessageSource captions, String titleKey) {
        super(frame, true, items, captions.getDocument());
        SwingMlUtil.makeDialogLocaleSensitive(captions, this, titleKey);
        list = new JList(items);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedIndex(items.getSelectedIndex());
        final JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                scrollPane.getBorder()));
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getButtonPanel().addOkButton(new Choose(true));
        getButtonPanel().addCancelButton(new Choose(false));
        pack();
        ComponentUtils.centerWindow(this);
        addWindowListenerFor(list);
    }

    /** Whether the user chose an item with OK. */
    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isCancelled() {
        return !confirmed;
    }

    /** The chosen item (the model's selection). */
    public Object getSelection() {
        return getModel().getSelectedItem();
    }

    public Object getChosen() {
        return getSelection();
    }

    private final class Choose extends Executable {

        private final boolean ok;

        Choose(boolean ok) {
            this.ok = ok;
        }

        @Override
        protected void doExecute() {
            if (ok && list.getSelectedIndex() >= 0) {
                getModel().setSelectedIndex(list.getSelectedIndex());
            }
            confirmed = ok;
            setVisible(false);
        }
    }
}
