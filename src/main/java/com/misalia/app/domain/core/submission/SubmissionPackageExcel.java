/*
 * Stores an Excel file's content under a ProcessSettings key. There is one required FileContent
 * value with plain accessors that mark the entity modified.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.util.lang.FileContent;

/** Persistent Excel file of a submission package; every setter marks the entity as modified. */
@EntityAnnotation(name = "en;Submission Package Excel;ja;提出パッケージExcel")
public abstract class SubmissionPackageExcel extends VersionedEntity {


    @KeyAnnotation
    private ProcessSettings id;

    public final void setId(ProcessSettings id) {
        this.id = id;
        setModified(true);
    }

    public final ProcessSettings getId() {
        return this.id;
    }

    public final ProcessSettings getIdValue() {
        return getId();
    }


    /**
     * The field is named file, but its accessors are setContent and getContent, and getFileValue
     * delegates to getContent.
     */
    @EntityAnnotation(name = "en;Excel File;ja;Excel File")
    @Required
    private FileContent file;

    public void setContent(FileContent file) {
        this.file = file;
        setModified(true);
    }

    public FileContent getContent() {
        return this.file;
    }

    public final FileContent getFileValue() {
        return getContent();
    }


}
