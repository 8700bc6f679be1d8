package com.misalia.app.swing.contributor;

import javax.swing.JPanel;

import com.misalia.app.common.model.Participant;
import com.misalia.basis.locale.caption.Localizer;

/**
 * The window of a contributor: the participant that works in it and the process it works on, the
 * locale its texts follow and a flag that the window's selection listeners share so that a
 * selection made while another is handled is not handled again.
 */
public abstract class ContributorFrame extends JPanel {

    private static final long serialVersionUID = 1L;

    /** What the window shows. */
    public interface Model {

        Participant getParticipant();

        /** The participant above the window's participant, or null. */
        Participant getUpperParticipant();

        /** The process selected, or null. */
        Object getSelectedProcess();
    }

    /** The labels of the objects that the window names. */
    public interface Labels {

        String labelOf(Object value);
    }

    final Model model;

    final Localizer localizer;

    final Labels labels;

    /** Set while a selection listener of the window handles a selection. */
    boolean selectionUpdating;

    protected ContributorFrame(Model model, Localizer localizer, Labels labels) {
        this.model = model;
        this.localizer = localizer;
        this.labels = labels;
    }
}
