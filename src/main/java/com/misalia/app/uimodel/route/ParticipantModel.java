/*
 * Editor model for the participants of one route: load, apply and discard run commands through the
 * session and replace model, the RouteParticipants that every helper class reads through its owner
 * reference. Table and list models are built lazily by three factories kept in holder, and the
 * column model, the selection listener, the field model and the paste action write back into model
 * and then mark this editor modified or dirty. RoutePresenter builds one per route and calls load
 * at once; whenever model is null, the row and list sources fall back to empty lists.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.filter.EntryFilter;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.GuardedRowSource;
import com.misalia.app.common.model.MapPropertyModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.PropertyModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.domain.entity.design.DesignContext;
import com.misalia.app.model.Participant;
import com.misalia.app.domain.entity.design.Party;
import com.misalia.app.domain.entity.route.RouteDefinition;
import com.misalia.app.domain.entity.route.RouteParticipants;
import com.misalia.app.service.command.design.CriteriaPanel;
import com.misalia.app.service.command.design.LoadParticipantsCommand;
import com.misalia.app.service.command.design.SaveParticipantsCommand;
import com.misalia.app.uimodel.editor.AbstractEditorModel;
import com.misalia.basis.i18n.text.Localized;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.i18n.text.TextModel;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageHandler;
import com.misalia.app.uimodel.editor.ValueHolder;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.command.Command;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Editor model for editing the participants of a route.
 */
public final class ParticipantModel extends AbstractEditorModel {
    /**
     * Column name of the participant column.
     */
    public static final String PARTICIPANT = "Participant";
    public static final String IN_ROUTE = "InRoute";
    public static final String AUTO_APPROVAL = "AutoApproval";
    public static final String SUBMISSION_DELEGATEE = "SubmissionDelegatee";
    public static final String SUBMITTEE = "Submittee";


    /**
     * Order must match the case indices in ParticipantColumnModel: 0 participant, 1 in route, 2
     * auto approval, 3 submission delegatee, 4 submittee; COLUMN_TYPES gives each column's cell
     * class at the same index.
     */
    static final String[] COLUMN_NAMES = {PARTICIPANT, IN_ROUTE, AUTO_APPROVAL, SUBMISSION_DELEGATEE, SUBMITTEE};

    @SuppressWarnings({"unchecked", "CStyleArrayDeclaration"})
    static final Class[] COLUMN_TYPES = {Localized.class, Boolean.class, Boolean.class, Boolean.class, Localized.class};

    /**
     * Each factory is handed this while the object is still being constructed, but only stores it;
     * the models are made later by holder.get.
     */
    private final ModelFactory rowsFactory = new ParticipantRowFactory( this );
    private final ModelFactory inRouteFactory = new ParticipantListFactory( this );
    private final ModelFactory autoApprovalFactory = new ParticipantTableFactory( this );

    private final ModelHolder holder = new ModelHolder();

    private final TaskFactory session;
    private final RoutePresenter presenter;
    private final RowSource participantTable;
    private final RowSource inRouteTable;
    private final DesignContext context;
    private final RouteDefinition route;
    /**
     * Package-private so ParticipantColumnModel and ParticipantFieldModel can test them:
     * submittable gates every cell edit of the column model, writable gates the text field and
     * isWritable.
     */
    final Condition writable;
    final Condition submittable;
    private final ValueHolder<Boolean> flagState;
    private final ParticipantFieldModel dataModel = new ParticipantFieldModel( this );
    private final ParticipantClipboardCopy copyAction;
    private final ParticipantPasteAction pasteAction;

    /**
     * Currently loaded participants of the route.
     */
    RouteParticipants model;
    /**
     * Incremented only by ParticipantPasteAction.run and paired with model in
     * ParticipantRowSource's key, so a paste into the same RouteParticipants object still gives
     * the rows a new key.
     */
    int changeCount;

    /**
     * Creates a new instance of ParticipantModel for the given route.
     */
    ParticipantModel( TaskFactory session, RoutePresenter presenter, DesignContext context, RouteDefinition route,
                      Condition writable, Condition submittable, ValueHolder<Boolean> flag,
                      MessageHandler taskService ) {
        super( presenter, presenter.getSettings() );
        this.session = session;
        this.presenter = presenter;
        this.context = context;
        this.route = route;
        this.writable = writable;
        this.submittable = submittable;
        this.flagState = flag;
        // The two GuardedRowSources below take their lists from holder through getInRouteModel and
        // getSubmissionModel, guarding the party list with writable and the submittee choice list
        // with submittable.
        addHolder( holder );

        participantTable = new GuardedRowSource( this, this.getInRouteModel(), writable );
        inRouteTable = new GuardedRowSource( this, this.getSubmissionModel(), submittable );
        copyAction = new ParticipantClipboardCopy( this, taskService );
        pasteAction = new ParticipantPasteAction( this, taskService );
    }

    public boolean isVisible() {
        return flagState.get();
    }

    public TextModel getDataModel() {
        return dataModel;
    }

    public RowSource getParticipantTable() {
        return participantTable;
    }


    public RowSource getInRouteTable() {
        return inRouteTable;
    }

    public boolean canSubmit() {
        return submittable.isMet();
    }

    /**
     * Returns the participant rows.
     */
    public SelectableTable<Localized<Participant>> getParticipantRows() {
        // The list returned by getSubmissionModel follows the row selected in this table, because
        // ParticipantSelectionSource builds its key and content from that selection.
        return (SelectableTable) holder.get( rowsFactory );
    }

    public SelectableList<Localized<Party>> getInRouteModel() {
        return (SelectableList)holder.get( inRouteFactory );
    }

    public SelectableList<Localized<Participant>> getSubmissionModel() {
        return (SelectableList)holder.get( autoApprovalFactory );
    }

    /**
     * Returns a summary message of the filtered properties, or null if there are none.
     */
    public Message getSelectedSummary() {
        if ( model == null )
            return null;

        EntryFilter filter = new EntryFilter( model.getProperties() );
        List selected = filter.getEntries();

        // Null is returned both with no model and when the filter finds no entries; otherwise the
        // message with code "001" receives the model and the entries as an array.
        if ( selected.isEmpty() ) {
            return null;
        } else {
            return RouteTableConstants.log.getMessage( RouteTableConstants.code, new Object[]{model,selected.toArray(  )} );
        }
    }

    /**
     * Returns the property map of the loaded participants.
     * 
     */
    public PropertyModel getPropertyMap() {
        Map m;
        if ( model == null ) {
            m = Collections.emptyMap();
        } else {
            // Copying into a TreeMap lists the properties in LocalizedText.COMPARATOR order; with
            // no model an empty map is used instead.
            m = new TreeMap( LocalizedText.COMPARATOR );
            m.putAll( model.getProperties() );
        }
        return new MapPropertyModel( m );
    }


    /**
     * Returns the copy Action
     */
    public Command getCopyAction() {
        return copyAction;
    }

    /**
     * Returns the paste Action
     */
    public Command getPasteAction() {
        return pasteAction;
    }

    @Override
    public void load() {
        // Unlike apply and discard, loading does not refresh the presenter.
        model = session.execute( new LoadParticipantsCommand( context, route ) ).getRoute();
        setDirty( false );

        fireChanged();
    }

    @Override
    public void apply( boolean eachRow ) {
        // The current model and eachRow go to the CriteriaPanel command, and its route replaces
        // model; dirty is cleared before the presenter refresh and the change event.
        model = session.execute( new CriteriaPanel( model, eachRow ) ).getRoute();
        setDirty(false);

        presenter.refresh();
        fireChanged();
    }


    @Override
    public boolean isApplicable() {
        return true;
    }


    @Override
    public boolean isWritable() {
        return writable.isMet();
    }


    @Override
    public void save( boolean deliverOrAssign ) {
        // Runs SaveParticipantsCommand for the stored context and route with the given flag;
        // nothing in this model is changed by the call itself.
        session.execute( new SaveParticipantsCommand( context, route, deliverOrAssign ) );
    }

    @Override
    public void discard() {
        // model is reloaded and dirty is cleared before the presenter refresh and the change
        // notification.
        model = session.execute( new LoadParticipantsCommand( context, route ) ).getRoute();
        setDirty( false );
        presenter.refresh();
        fireChanged();
    }
}
