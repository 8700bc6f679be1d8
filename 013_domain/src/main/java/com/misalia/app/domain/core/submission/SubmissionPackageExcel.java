package com.misalia.app.domain.core.submission;

import com.misalia.basis.entity.AbstractEntity;
import com.misalia.basis.meta.DisplayName;
import com.misalia.basis.meta.Id;
import com.misalia.basis.meta.Required;
import com.misalia.basis.util.file.FileDigest;

/** Persistent Excel file of a submission package; every setter marks the entity as modified. */
@DisplayName(value = "en;Submission Package Excel;ja;提出パッケージExcel")
public abstract class SubmissionPackageExcel extends AbstractEntity {


    /**
     * The key is a ProcessSettings, the same type SubmissionPackageDefinition keeps in
     * packageXlId.
     */
    @Id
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


    @DisplayName(value = "en;Excel File;ja;Excel File")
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
