package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.common.args.Arguments;
import com.misalia.app.common.check.ElementName;
import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.requests.process.instance.InstanceRequest;
import com.misalia.platform.core.data.Ref;
import com.misalia.platform.core.data.Settings;
import com.misalia.platform.request.Request;

/**
 * Makes the requests of a section's form of a process instance (its edition form), for the
 * participant and edit that its model has chosen.
 */
public interface FormRequestFactory {

    /** The request for an element of the instance's form. */
    Request createElementRequest(ProcessModel process, ProcessInstance instance, ElementName elementName);

    /** The request that browses the instance's form in the mode. */
    InstanceRequest createBrowseRequest(ProcessModel process, ProcessInstance instance, int mode, EditOperation edit,
            Arguments args, boolean compare);

    /** The instance that the settings name. */
    Ref<ProcessInstance> resolveInstance(Settings settings);

    /** The form's content changed. */
    void onChanged();

    Ref<Participant> getSelectedParticipant();

    EditOperation getCurrentOperation();
}
