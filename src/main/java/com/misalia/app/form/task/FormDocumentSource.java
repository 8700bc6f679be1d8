package com.misalia.app.form.task;

import com.misalia.app.common.document.Document;
import com.misalia.app.common.document.DocumentStructure;
import com.misalia.basis.label.Label;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.LabeledValue;
import java.io.Serializable;

/**
 * Information provided by document source tasks.
 */
public interface FormDocumentSource extends Serializable {

    /**
     * Returns the label associated with the target dimension request.
     *
     * @return  the label instance
     */
    Label getLabel();

    /**
     * Returns the document objects.
     *
     * @return  the document array
     */
    Document[] getDocuments();

    /**
     * Returns the elements of the target application.
     *
     * @return  the distribution
     */
    LabeledValue<ApplicationId> getApplicationDistribution();

    /**
     * Returns the elements of the target form.
     *
     * @return  the distributions
     */
    LabeledValue<com.misalia.app.api.model.form.Document> getFormDistribution();

    /**
     * Returns the target form key
     *
     * @return  the form
     */
    com.misalia.app.api.model.form.Document getForm();

    /**
     * Returns the target form version.
     *
     * @return  the form version
     */
    int getVersion();

    /**
     * Returns the document set.
     *
     * @return  the document set
     */
    DocumentStructure getDocumentSet();
}
