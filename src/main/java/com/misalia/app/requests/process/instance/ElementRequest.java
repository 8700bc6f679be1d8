/*
 * Describes a read of one element of a process instance's form. On top of the process and instance
 * that the superclass keeps, it names the participant, the element and the edition. All fields are
 * final and are set once in the constructor, so the request does not change after it is built.
 */
package com.misalia.app.requests.process.instance;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.common.check.ElementName;
import com.misalia.app.common.edition.EditionStatus;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;

/**
 * Reads an element of the form of a process instance for a participant, in an edition.
 */
public class ElementRequest extends InstanceRequest {

    private static final long serialVersionUID = 1L;

    private final Participant participant;
    private final ElementName elementName;
    private final EditionStatus edition;

    /**
     * Stores the arguments as given, with no checks, so any of them may be null.
     */
    public ElementRequest(final ProcessModel process, final ProcessInstance instance, final Participant participant,
            final ElementName elementName, final EditionStatus edition) {
        super(process, instance);
        this.participant = participant;
        this.elementName = elementName;
        this.edition = edition;
    }

    public Participant getParticipant() {
        return participant;
    }

    public ElementName getElementName() {
        return elementName;
    }

    public EditionStatus getEdition() {
        return edition;
    }
}
