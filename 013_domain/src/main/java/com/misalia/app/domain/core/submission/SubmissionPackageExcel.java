package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.util.file.FileDigest;

/** Persistent Excel file of a submission package; every setter marks the entity as modified. */
@EntityAnnotation(name = "en;Submission Package Excel;ja;提出パッケージExcel")
public abstract class SubmissionPackageExcel extends VersionedEntity {


    /**
     * The key is a ProcessSettings, the same type SubmissionPackageDefinition keeps in
     * packageXlId.
     */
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


    @EntityAnnotation(name = "en;Excel File;ja;Excel File")
    @Required
    private FileDigest file;

    public void setFile(FileDigest file) {
        this.file = file;
        setModified(true);
    }

    public FileDigest getFile() {
        return this.file;
    }

    public final FileDigest getFileValue() {
        return getFile();
    }


}
