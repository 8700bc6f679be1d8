/*
 * Abstract versioned entity keyed by a BlobStream that holds a required PeriodStructure and a
 * required link to its hosting Application. The link is stored only as an ApplicationId and turned
 * back into an Application through the session when it is read. Each setter stores its value and
 * then calls setModified(true), so any change made through these methods marks the entity as
 * changed.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;

@EntityAnnotation(name = "en;Period Table;ja;期間表")
abstract public class PeriodTable2 extends VersionedEntity
{

    @KeyAnnotation
    private BlobStream id;
    final public void setId( BlobStream id ) {this.id = id;setModified( true );}
    final public BlobStream getId() {return this.id;}
    final public BlobStream getIdentifier() {return this.getId();}

    @EntityAnnotation(name = "en;PeriodStructure;ja;期間構造")
    @Required
    private PeriodStructure periodStructure;
    public void setPeriodStructure( PeriodStructure periodStructure ) {this.periodStructure = periodStructure;setModified( true );}
    public PeriodStructure getPeriodStructure() {return this.periodStructure;}
    final public PeriodStructure getStructure() {return this.getPeriodStructure();}

    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    private ApplicationId applicationId;
    /**
     * Null clears the link. A non-null Application must already have an id; if it does not,
     * IllegalArgumentException is thrown before anything is stored.
     */
    final public void setApplication( Application application )
    {
        if ( application == null ) setApplicationId( ( ApplicationId ) null );
        else
        {
            if ( application.getId() == null ) throw new IllegalArgumentException( "Given application is not a persistent entity." );
            setApplicationId( application.getId() );
        }
    }
    public void setApplicationId( ApplicationId applicationId ) {this.applicationId = applicationId;setModified( true );}
    /**
     * Returns null when no id is stored. Otherwise it asks session().loadEntity for the
     * Application on every call, so the object is never cached in a field.
     */
    final public Application getApplication() {return this.getApplicationId() == null ? null : session().loadEntity( Application.class, this.getApplicationId() );}
    public ApplicationId getApplicationId() {return this.applicationId;}
    final public Application getApplicationObject() {return this.getApplication();}
    final public ApplicationId getApplicationIdentifier() {return this.getApplicationId();}


}
