/*
 * Abstract versioned entity keyed by an EditionScope. It carries an ordering number, a unique
 * label, a localized name, two display labels and three boolean flags. It hangs under a hosting
 * Application as its parent and may point to a previous-year record. Both links are kept as ids
 * and resolved through session().loadEntity only when read. Each setter stores the value and then
 * calls setModified(true). Many getters are final aliases that only delegate to the plain getter.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.validation.ReferencedTypeAnnotation;
import com.misalia.basis.validation.ReferenceAnnotation;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.validation.EntityAnnotation;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.basis.annotation.Parent;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

@EntityAnnotation(name = "en;Scenario;ja;シナリオ")
abstract public class Scenario extends VersionedEntity
{

    /**
     * Primary key, marked with KeyAnnotation. Because setId and getId are final, subclasses cannot
     * override how the key is stored or read.
     */
    @KeyAnnotation
    private EditionScope id;
    final public void setId( EditionScope id ) {this.id = id;setModified( true );}
    final public EditionScope getId() {return this.id;}
    final public EditionScope getIdentifier() {return this.getId();}

    /**
     * This is a primitive, so it reads 0 until setSequence runs and can never be null, even though
     * it is marked Required.
     */
    @EntityAnnotation(name = "en;Sequence;ja;順序")
    @Required
    private int sequence;
    public void setSequence( int sequence ) {this.sequence = sequence;setModified( true );}
    public int getSequence() {return this.sequence;}
    final public int getSequenceNumber() {return this.getSequence();}

    /**
     * Carries UniqueAnnotation as well as Required. setLabel itself does no uniqueness check; it
     * only stores the value and marks the entity modified.
     */
    @EntityAnnotation(name = "en;Label;ja;ラベル")
    @Required
    @UniqueAnnotation
    private Label label;
    public void setLabel( Label label ) {this.label = label;setModified( true );}
    public Label getLabel() {return this.label;}
    final public Label label() {return this.getLabel();}

    @EntityAnnotation(name = "en;Name;ja;名称")
    @Required
    private LocalizedString name;
    public void setName( LocalizedString name ) {this.name = name;setModified( true );}
    public LocalizedString getName() {return this.name;}
    final public LocalizedString getNameValue() {return this.getName();}

    /**
     * The only Label field without Required, so null is a legal stored value. Its getter is named
     * getLeafPeriodUnitLabelValue, not getLeafPeriodUnitLabel.
     */
    @EntityAnnotation(name = "en;Leaf Period Unit Label;ja;最小期間単位ラベル")
    private Label leafPeriodUnitLabel;
    public void setLeafPeriodUnitLabel( Label leafPeriodUnitLabel ) {this.leafPeriodUnitLabel = leafPeriodUnitLabel;setModified( true );}
    public Label getLeafPeriodUnitLabelValue() {return this.leafPeriodUnitLabel;}
    final public Label getLeafPeriodUnitLabelDisplay() {return this.getLeafPeriodUnitLabelValue();}

    @EntityAnnotation(name = "en;Assured View Label;ja;保証表示形式ラベル")
    @Required
    private Label assuredViewLabel;
    public void setAssuredViewLabel( Label assuredViewLabel ) {this.assuredViewLabel = assuredViewLabel;setModified( true );}
    public Label getAssuredViewLabelValue() {return this.assuredViewLabel;}
    final public Label getAssuredViewLabelDisplay() {return this.getAssuredViewLabelValue();}

    /**
     * This flag and the next two are primitive booleans, so each reads false until its setter
     * runs.
     */
    @EntityAnnotation(name = "en;Is Edit of Aggregated Numeric Values Allowed;ja;集約レベル数値編集可否")
    @Required
    private boolean editOfAggregatedNumericValuesAllowed;
    public void setEditOfAggregatedNumericValuesAllowed( boolean editOfAggregatedNumericValuesAllowed ) {this.editOfAggregatedNumericValuesAllowed = editOfAggregatedNumericValuesAllowed;setModified( true );}
    public boolean isEditOfAggregatedNumericValuesAllowed() {return this.editOfAggregatedNumericValuesAllowed;}

    @EntityAnnotation(name = "en;Is Editable Aggregated Numeric Values Preserved;ja;編集可能な集約レベル数値維持")
    @Required
    private boolean editableAggregatedNumericValuesPreserved;
    public void setEditableAggregatedNumericValuesPreserved( boolean editableAggregatedNumericValuesPreserved ) {this.editableAggregatedNumericValuesPreserved = editableAggregatedNumericValuesPreserved;setModified( true );}
    public boolean isEditableAggregatedNumericValuesPreserved() {return this.editableAggregatedNumericValuesPreserved;}

    @EntityAnnotation(name = "en;Is Edition-Insensitive;ja;元帳版を適用しない")
    @Required
    private boolean editionInsensitive;
    public void setEditionInsensitive( boolean editionInsensitive ) {this.editionInsensitive = editionInsensitive;setModified( true );}
    public boolean isEditionInsensitive() {return this.editionInsensitive;}

    /**
     * The same Application reference as in PeriodTable2, but here it is also tagged Parent.
     */
    @EntityAnnotation(name = "en;Hosting Application;ja;所属アプリケーション")
    @Required
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = Application.class)
    @Parent
    private ApplicationId applicationId;
    /**
     * Null clears the parent link. An Application without an id is rejected with
     * IllegalArgumentException before any field changes.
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
     * When an id is present, it is resolved through session().loadEntity on every call. A null id
     * short-circuits to null without touching the session.
     */
    final public Application getApplication() {return this.getApplicationId() == null ? null : session().loadEntity( Application.class, this.getApplicationId() );}
    public ApplicationId getApplicationId() {return this.applicationId;}
    final public Application getApplicationObject() {return this.getApplication();}
    final public ApplicationId getApplicationIdentifier() {return this.getApplicationId();}

    /**
     * Optional link with no Required. It is stored as an EditionScope, the same type as this
     * entity's key, but resolved as a DimensionRecord.
     */
    @EntityAnnotation(name = "en;Previous Year Scenario;ja;前年度シナリオ")
    @ReferenceAnnotation @ReferencedTypeAnnotation(type = DimensionRecord.class)
    private EditionScope prevYearScenarioId;
    /**
     * Null clears the link. A DimensionRecord whose getId() is null throws
     * IllegalArgumentException and leaves the stored id as it was.
     */
    final public void setPrevYearScenario( DimensionRecord prevYearScenario )
    {
        if ( prevYearScenario == null ) setPrevYearScenarioId( ( EditionScope ) null );
        else
        {
            if ( prevYearScenario.getId() == null ) throw new IllegalArgumentException( "Given prevYearScenario is not a persistent entity." );
            setPrevYearScenarioId( prevYearScenario.getId() );
        }
    }
    public void setPrevYearScenarioId( EditionScope prevYearScenarioId ) {this.prevYearScenarioId = prevYearScenarioId;setModified( true );}
    /**
     * Follows the same pattern as getApplication: a null id gives null, otherwise the
     * DimensionRecord is loaded from the session by this EditionScope.
     */
    final public DimensionRecord getPrevYearScenario() {return this.getPrevYearScenarioId() == null ? null : session().loadEntity( DimensionRecord.class, this.getPrevYearScenarioId() );}
    public EditionScope getPrevYearScenarioId() {return this.prevYearScenarioId;}
    final public DimensionRecord getPrevYearScenarioObject() {return this.getPrevYearScenario();}
    final public EditionScope getPrevYearScenarioIdentifier() {return this.getPrevYearScenarioId();}


}
