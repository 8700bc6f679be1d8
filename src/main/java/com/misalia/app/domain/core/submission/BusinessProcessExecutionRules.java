/*
 * Persistent, versioned set of execution rules keyed by an ExecutionRulesId, holding a localized
 * name, a master flag, a reference count, a generation number and a link to its hosting
 * Application. The application is kept only as its ApplicationId. setApplication copies that id
 * from an already persisted Application, and getApplication loads the Application back through the
 * session on each call. Every setter calls setModified(true) so the change is persisted, and the
 * final ...Value accessors delegate to the overridable getters.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.app.domain.core.ledger.Application;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Persistent;

@Description("en;Business Process Execution Rules;ja;アプリケーション")
public abstract class BusinessProcessExecutionRules
    extends VersionedEntity
{
    @KeyAnnotation
    private ExecutionRulesId id;

    public final void setId(ExecutionRulesId id) {
        this.id = id;
        setModified(true);
    }

    public final ExecutionRulesId getId() { return id; }

    public final ExecutionRulesId getIdValue() { return getId(); }


    @Description("en;Name;ja;名称")
    @Persistent
    private LocalizedString name;

    public void setName(LocalizedString name) {
        this.name = name;
        setModified(true);
    }

    public LocalizedString getName() { return name; }

    public final LocalizedString getNameValue() { return getName(); }


    @Description("en;Is Master;ja;マスター区分")
    @Persistent
    private boolean master;

    public void setMaster(boolean master) {
        this.master = master;
        setModified(true);
    }

    public boolean isMaster() { return master; }


    /**
     * Nothing in this class counts references; the value is only what setNumberOfReferences last
     * stored, 0 on a new instance.
     */
    @Description("en;Number of References;ja;参照件数")
    @Persistent
    private long numberOfReferences;

    public void setNumberOfReferences(long numberOfReferences) {
        this.numberOfReferences = numberOfReferences;
        setModified(true);
    }

    public long getNumberOfReferences() { return numberOfReferences; }

    public final long getNumberOfReferencesValue() { return getNumberOfReferences(); }


    /**
     * Plain stored int, 0 until setGeneration is called; this class never increments it.
     */
    @Description("en;Integer;ja;整数")
    @Persistent
    private int generation;

    public void setGeneration(int generation) {
        this.generation = generation;
        setModified(true);
    }

    public int getGeneration() { return generation; }

    public final int getGenerationValue() { return getGeneration(); }


    @Description("en;Hosting Application;ja;所属アプリケーション")
    @Persistent
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;

    /**
     * Null clears the reference. An Application whose id is null is rejected with
     * IllegalArgumentException, and applicationId keeps its previous value.
     */
    public final void setApplication(Application application) {
        if(application == null) {
            setApplicationId(null);
        }
        else {
            if(application.getId() == null) {
                throw new IllegalArgumentException("Given application is not a persistent entity.");
            }
            setApplicationId(application.getId());
        }
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
        setModified(true);
    }

    /**
     * Returns null without a session call when no id is set; otherwise it loads the Application
     * again on every call.
     */
    public final Application getApplication() {
        if(getApplicationId() == null) {
            return null;
        }
        return session().loadEntity(
            Application.class, getApplicationId()
        );
    }

    public ApplicationId getApplicationId() { return applicationId; }

    public final Application getApplicationValue() { return getApplication(); }

    public final ApplicationId getApplicationIdValue() { return getApplicationId(); }


}
