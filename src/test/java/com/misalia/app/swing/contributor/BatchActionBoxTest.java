package com.misalia.app.swing.contributor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.swing.common.Application;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.i18n.render.LabelsRenderer;
import com.misalia.basis.i18n.render.NamesRenderer;
import com.misalia.client.command.CommandBus;

import java.awt.Component;
import java.awt.Container;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The Batch Action box of the status list panel, as the Contributor builds the panel over its
 * status list model and shows objects by their names (the display method that it starts with) or labels.
 */
class BatchActionBoxTest {

    /** In the names display, and in the labels display, which renders other kinds of items. */
    @Test
    void boxListsTheChoicesByTheirLabels() throws Exception {
        for (boolean names : List.of(true, false)) {
            final List<String> shown = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                final JComboBox box = batchActionBox(names);
                for (int i = 0; i < box.getItemCount(); i++) {
                    shown.add(((JLabel) box.getRenderer().getListCellRendererComponent(new JList(), box.getItemAt(i), i,
                            false, false)).getText());
                }
            });
            assertEquals(List.of("Print", "PRIMARY", "SECONDARY", "TERTIARY", "ASSIGNED"), shown);
        }
    }

    /** Help > View System Environment > Free unused memory runs a garbage collection; the box keeps its binding. */
    @Test
    void boxKeepsItsChoiceAndTakesAnotherAfterAGarbageCollection() throws Exception {
        final List<JComboBox<?>> box = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            box.add(batchActionBox(true));
            box.get(0).setSelectedIndex(1);
        });
        final WeakReference<Object> collected = new WeakReference<>(new Object());
        while (collected.get() != null) {
            System.gc();
        }
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(1, box.get(0).getSelectedIndex());
            box.get(0).setSelectedIndex(2);
            assertEquals(2, box.get(0).getSelectedIndex());
        });
    }

    /** The status list panel over the status list model of a session, and its Batch Action box. */
    private static JComboBox<?> batchActionBox(final boolean names) {
        Application.setName("Contributor");
        final LocaleContext locale = new LocaleContext(Locale.ENGLISH);
        final com.misalia.app.uimodel.contributor.ContributorPanel session = new com.misalia.app.uimodel.contributor.ContributorPanel(
                new CommandBus() {
                    @Override
                    public <T> T execute(final T request) {
                        return request;
                    }

                    @Override
                    public boolean isLoggedIn() {
                        return true;
                    }
                }, locale, null, null, null, null);
        final ContributorPanel panel = new ContributorPanel(null, new JPanel(), new JPanel(), session.openEditor(),
                session.getStatusSelector(), locale, names ? new NamesRenderer(locale) : new LabelsRenderer(locale));
        for (JComboBox<?> box : all(panel)) {
            if (box.getRenderer() instanceof ListRenderer) {
                return box;
            }
        }
        throw new AssertionError("no Batch Action box");
    }

    private static List<JComboBox<?>> all(final Container container) {
        final List<JComboBox<?>> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (child instanceof JComboBox) {
                found.add((JComboBox<?>) child);
            } else if (child instanceof Container) {
                found.addAll(all((Container) child));
            }
        }
        return found;
    }
}
