package com.misalia.app.command.model.edition;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.form.task.RetrieveFormDescriptorTask;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.data.descriptor.Selector;
import com.misalia.basis.model.meta.EntityKey;

/**
 * The Browser's request for the form list that its form gadget shows under a key (the key that a
 * saved selection names): the server runs it as {@link RetrieveFormDescriptorTask}, and the gadget
 * reads the list's reference as its source.
 */
public class EditionKeyQuery extends RetrieveFormDescriptorTask {
    private static final long serialVersionUID = 1L;

    public EditionKeyQuery(final ApplicationId application, final EntityKey key) {
        super(application, Selector.of(EntityKey.of(key)));
    }

    /** The form list's reference; null before the server has run the request or where no list has the key. */
    public Ref<EditionKey> getResult() {
        return (Ref) getFormDescriptor();
    }
}
