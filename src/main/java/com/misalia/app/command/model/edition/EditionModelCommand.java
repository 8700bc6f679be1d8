package com.misalia.app.command.model.edition;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.form.task.FormDocumentRetrieval;
import com.misalia.app.common.document.Entry;
import com.misalia.app.common.render.RenderHints;
import com.misalia.app.common.document.FormData;
import com.misalia.app.common.state.Options;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.model.item.Item;

/**
 * The Browser's request for the document of a form list that its form gadget shows: the server runs
 * it as {@link FormDocumentRetrieval} for the chosen participant and point of view, on the edition
 * chosen in the edition panel and, where one is compared, on the comparative panel's edition (the
 * documents come back in that order).
 */
public class EditionModelCommand extends FormDocumentRetrieval implements TextCellEditor {
    private static final long serialVersionUID = 1L;

    /**
     * @param version the version of the form list that the gadget holds (the server sends the list's
     *        structure only where it has another)
     * @param participant the participant (a participant id, or an item whose value is one)
     * @param edition the edition panel's choice
     * @param comparative the comparative panel's choice, or null for none
     * @param hints the versions of the application's metadata that the client holds (the server
     *        reads the form list's structure by its version, and resolves no label for the client)
     */
    public EditionModelCommand(final ApplicationId application, final EditionKey form, final int version,
            final WindowInfo participant, final PointOfView pov, final FormRef edition, final FormRef comparative,
            final RenderHints hints, final boolean readOnly) {
        super(application, form, version, participantOf(participant), pov, null, readOnly,
                editionOf(edition), editionOf(comparative));
    }

    private static ParticipantId participantOf(final WindowInfo window) {
        if (window instanceof Item && !(window instanceof ParticipantId)) {
            return (ParticipantId) ((Item<?>) window).getValue();
        }
        return (ParticipantId) window;
    }

    /** The ledger edition that a panel's choice names; the panel's default entry is the default edition. */
    private static com.misalia.app.common.localledger.EditionKey editionOf(final FormRef ref) {
        if (ref == null) {
            return null;
        }
        return FormRef.DEFAULT.equals(ref) ? com.misalia.app.common.localledger.EditionKey.DEFAULT
                : com.misalia.app.common.localledger.EditionKey.parse(ref.toString());
    }

    /** The form list that the documents were read for (the server's distribution of the form). */
    @Override
    @SuppressWarnings("unchecked")
    public Ref<EditionKey> getSource() {
        return (Ref) getFormDistribution();
    }

    /** The version of the form list's structure that the server read. */
    @Override
    public int getIndex() {
        return getVersion();
    }

    @Override
    public FormData getFormData() {
        return getDocumentSet();
    }

    @Override
    public Options getOptions() {
        return this;
    }

    @Override
    public Entry[] getEntries() {
        return getDocuments();
    }
}
