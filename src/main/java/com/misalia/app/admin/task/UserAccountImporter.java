/*
 * Imports user account rows through the TagImporter base and applies each change with jobs
 * submitted to the JobExecutor. The importer works on its own copy of the account list. For each
 * row, parseRow calls importRecord, which looks up the account by the key column. For
 * add-or-update it returns the existing account or one created on the server, and for delete it
 * submits the deletion itself and returns null. The base class fills the account through the
 * handlers from createHandler and then passes it to saveRecord, which stores it and updates the
 * local list so that later rows see the result. Validation and server failures are reported per
 * row, not thrown.
 */
package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.ledger.model.Role;
import com.misalia.basis.audit.JobAuditor;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.server.JobExecutor;
import com.misalia.basis.util.importer.TagImporter;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.inject.Inject;

public class UserAccountImporter extends TagImporter<UserAccount>
{
    static final String addOrUpdateCommand = "ADD_OR_UPDATE_USER_ACCOUNT";
    static final String deleteCommand = "DELETE_USER_ACCOUNT";
    
    /**
     * The key column comes first, and importRecord reads the account name from values[0].
     */
    private static final String[] keyColumns = new String[] { "USER_ACCOUNT_NAME" };
    
    /**
     * This list is updated after each save or delete, so that findAccount sees the changes made by
     * earlier rows in the same import.
     */
    private final List<UserAccount> accounts;
    private final JobExecutor server;
    
    /**
     * This static field is filled only through requestStaticInjection where a JobAuditor is bound
     * (the server binds none). It stays null otherwise, which is why every audit call checks it first.
     */
    @Inject(optional = true)
    static JobAuditor listener;
    
    public UserAccountImporter( final List<UserAccount> accounts, final List<Locale> locales,
                                final List<Locale> extraLocales, final JobExecutor server, final MessageSink progressDisplay,
                                final Runnable aborter )
    {
        super( "ADD_OR_UPDATE_USER_ACCOUNT", "DELETE_USER_ACCOUNT", locales, progressDisplay, aborter );
        // Copied so that adding and removing entries during the import leaves the caller's list
        // unchanged.
        this.accounts = new ArrayList<UserAccount>( accounts );
        this.server = server;
    }
    
    @Override
    protected Message getAddMessage()
    {
        return MessageCodes.LOGGER.message( "007" );
    }
    
    @Override
    protected Message getUpdateMessage()
    {
        return MessageCodes.LOGGER.message( "008" );
    }
    
    @Override
    public String[] getLabelHeader()
    {
        return UserAccountImporter.keyColumns;
    }

    @Override
    protected boolean isKnownColumn( final String column )
    {
        // Only NAME and P are reported as known; every other column name gives false.
        if ( column.equals( "NAME" ) )
        {
            return true;
        }
        if ( column.equals( "P" ) )
        {
            return true;
        }
        return false;
    }

    @Override
    protected ColumnHandler createHandler( final String column, final String value )
    {
        // A delete row needs only its key column, so no column gets a handler under the delete
        // command.
        if ( "DELETE_USER_ACCOUNT".equals( this.updateTagName ) )
        {
            return null;
        }
        if ( "NAME".equals( column ) )
        {
            return this.createNameHandler( column, value );
        }
        if ( "IS_INACTIVE".equals( column ) )
        {
            return new BooleanFieldBinder( "IS_INACTIVE", this.messageSink );
        }
        if ( "E_MAIL_ADDRESS".equals( column ) )
        {
            return new AccountValueConverter();
        }
        if ( "LOCALE".equals( column ) )
        {
            return new LocaleFieldBinder( this.messageSink );
        }
        if ( "P".equals( column ) )
        {
            try
            {
                // The role name is upper-cased before lookup, so "designer" finds Role.DESIGNER. A
                // name that matches no role reports message 009 and gives no handler.
                final Role p = Role.valueOf( value.toUpperCase() );
                // The binder label keeps the value as written, for example "P:designer".
                return new ChoiceFieldBinder( column + ":" + value, p, this.messageSink );
            }
            catch ( final IllegalArgumentException e )
            {
                this.reportError( MessageCodes.LOGGER.format( "009", new Object[] { value } ) );
                return null;
            }
        }
        if ( "PASSWORD".equals( column ) )
        {
            return new CredentialFieldBinder();
        }
        if ( "PASSWORD_CHANGED_ON".equals( column ) )
        {
            return new PasswordChangedHandler( this );
        }
        // Any column not matched above is reported as unknown and gets no handler.
        this.reportUnknownTag( column );
        return null;
    }

    /**
     * Returns the account the row's fields should be written into, or null when nothing remains to
     * save: after a delete, or after an error has been reported.
     */
    protected UserAccount importRecord( final String[] values )
    {
        try
        {
            final UserAccountName name = UserAccountName.of( values[ 0 ] );
            final UserAccount account = this.findAccount( name );
            if ( "ADD_OR_UPDATE_USER_ACCOUNT".equals( this.updateTagName ) )
            {
                if ( account == null )
                {
                    final CreateUserDtoAccountJob job = new CreateUserDtoAccountJob( name );
                    // A newly created account is not put into the local list here; saveRecord adds
                    // the stored version once it is saved.
                    return ( (CreateUserDtoAccountJob)this.server.submit( job ) ).getResult();
                }
                return account;
            }
            else
            {
                if ( !"DELETE_USER_ACCOUNT".equals( this.updateTagName ) )
                {
                    // Only the two command names are accepted; any other tag stops the row with an
                    // IllegalArgumentException.
                    throw new IllegalArgumentException( "Invalid command [" + this.updateTagName + "]." );
                }
                if ( account == null )
                {
                    // Deleting a name that does not exist reports message 010 with that name and
                    // does nothing else.
                    this.reportError( MessageCodes.LOGGER.format( "010", new Object[] { name } ) );
                    return null;
                }
                final DeleteUserAccountTask task = new DeleteUserAccountTask( account.getId(), true );
                if ( listener != null )
                {
                    listener.audit( task );
                }
                final DeleteUserAccountTask result = (DeleteUserAccountTask)this.server.submit( task );
                // When the deletion is blocked, the account stays in the local list and message
                // 012 is reported. Otherwise it leaves the list, so a later row with the same name
                // is treated as a new account.
                if ( result.isDeletionBlocked() )
                {
                    this.removeAccount( account );
                }
                else
                {
                    this.accounts.remove( account );
                }
                return null;
            }
        }
        catch ( ValidationException e )
        {
            this.reportError( e.getDisplayMessage() );
            return null;
        }
        catch ( ServerException e2 )
        {
            this.reportError( e2.getDisplayMessage() );
            return null;
        }
    }
    
    @Override
    protected void saveRecord( final UserAccount account )
    {
        try
        {
            // New accounts are stored with UpdateUserAccountJob and existing ones with
            // UpdateUserAccountTask, and each job is audited first when an auditor is bound.
            if ( account.isNew() )
            {
                final UpdateUserAccountJob job = new UpdateUserAccountJob( account );
                if ( listener != null )
                {
                    listener.audit( job );
                }
                final UpdateUserAccountJob result = (UpdateUserAccountJob)this.server.submit( job );
                if ( result.isBlocked() )
                {
                    this.removeAccount( account );
                }
                else
                {
                    // The list gets the server's returned user, not the instance that was
                    // submitted.
                    this.accounts.add( result.getUser() );
                }
            }
            else
            {
                final UpdateUserAccountTask task = new UpdateUserAccountTask( account );
                if ( listener != null )
                {
                    listener.audit( task );
                }
                final UpdateUserAccountTask result2 = (UpdateUserAccountTask)this.server.submit( task );
                if ( result2.isDeletionBlocked() )
                {
                    this.removeAccount( account );
                }
                else
                {
                    // Removing and then adding replaces the old instance with the one the server
                    // returned, so the list keeps one entry for this account. The removal relies
                    // on UserAccount equality.
                    this.accounts.remove( account );
                    this.accounts.add( result2.getAccount() );
                }
            }
        }
        catch ( ValidationException e )
        {
            this.reportError( e.getDisplayMessage() );
        }
        catch ( ServerException e2 )
        {
            this.reportError( e2.getDisplayMessage() );
        }
    }
    
    private UserAccount findAccount( final UserAccountName userName )
    {
        // A linear scan that returns the first account whose name matches, or null when none does.
        for ( final UserAccount existing : this.accounts )
        {
            if ( ObjectUtil.equal( existing.getUserAccountName(), userName ) )
            {
                return existing;
            }
        }
        return null;
    }
    
    // reports the account together with the current line number
    private void removeAccount( final UserAccount account )
    {
        // The message holds the account's name and lineNumber + 1, so a lineNumber of 4 is shown
        // as 5.
        this.reportError( new ForwardingTextProvider( MessageCodes.LOGGER.format( "012",
                new Object[] { account.getName(), this.lineNumber + 1 } ) ) );
    }
    
    @Override
    protected Object parseRow( final String[] record )
    {
        // Hook from the base class; every parsed row goes through importRecord.
        return importRecord( record );
    }
}
