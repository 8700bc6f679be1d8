/*
 * Writes user accounts as separator-delimited text that the import side can read back. The first
 * row is a header tagged HDR. Each account then gets one row tagged DTL, and every row starts with
 * the ADD_OR_UPDATE_USER_ACCOUNT command. Header and detail rows put their columns in the same
 * order: account name, the per-locale name columns, e-mail, locale, an empty password, the
 * inactive flag, one boolean per role, and the password change date. Progress messages go to the
 * sink before the export starts and after it ends.
 */
package com.misalia.app.admin.task;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.ledger.model.Role;
import com.misalia.basis.label.LocaleListWriter;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.codec.TextUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

public final class UserAccountCsvWriter
{
    private static final String addOrUpdateCommand = "ADD_OR_UPDATE_USER_ACCOUNT";
    /**
     * The order of this array fixes both the P: header columns and the boolean columns in each
     * detail row, so a role added or moved here changes both rows together.
     */
    private static final Role[] permissions = new Role[] {
        Role.DESIGNER,
        Role.ADMINISTRATOR,
        Role.VIEW_ONLY,
        Role.USER_MANAGER,
        Role.LICENSE_MANAGER,
        Role.LOG_MANAGER,
        Role.APPLICATION_SPECIFIED
    };
    /**
     * Uses the default locale's date-time style, so the text in PASSWORD_CHANGED_ON depends on the
     * JVM locale.
     */
    private final DateFormat dateFormat;
    private final List<UserAccount> accounts;
    private final LocaleListWriter nameWriter;
    private final Appendable output;
    private final char separator;
    private final MessageSink progressDisplay;
    
    public UserAccountCsvWriter( final List<UserAccount> accounts, final List<Locale> locales, final Appendable output,
                                 final char separator, final MessageSink progressDisplay )
    {
        this.dateFormat = DateFormat.getDateTimeInstance();
        this.accounts = accounts;
        // Header and detail rows both go through this one writer, built from the same locale list,
        // so the name columns in both rows come from the same locales.
        this.nameWriter = new LocaleListWriter( locales );
        this.output = output;
        this.separator = separator;
        this.progressDisplay = progressDisplay;
    }
    
    public void export()
    {
        progressDisplay.show( MessageCodes.LOGGER.message( "005" ) );
        try
        {
            writeHeader();
            for ( UserAccount account : accounts )
            {
                writeAccount( account );
            }
        }
        finally
        {
            // Runs in finally, so the closing message is shown even when a write throws. The count
            // adds one for the header row, so 3 accounts report 4.
            progressDisplay.show( MessageCodes.LOGGER.format( "006", new Object[] { accounts.size() + 1 } ) );
        }
    }
    
    private void writeHeader()
    {
        try
        {
            // Appendable.append declares IOException, so each write is wrapped and rethrown
            // unchecked.
            output.append( addOrUpdateCommand ).append( separator );
            output.append( "HDR" ).append( separator );
            output.append( "USER_ACCOUNT_NAME" );
            nameWriter.writeNames( output, separator );
            output.append( separator ).append( "E_MAIL_ADDRESS" );
            output.append( separator ).append( "LOCALE" );
            output.append( separator ).append( "PASSWORD" );
            output.append( separator ).append( "IS_INACTIVE" );
            
            for ( final Role permission : permissions )
            {
                output.append( separator );
                output.append( "P:" ).append( permission.toString() );
            }
            
            output.append( separator ).append( "PASSWORD_CHANGED_ON" );
        }
        catch ( final IOException ex )
        {
            throw new RuntimeException( ex );
        }
    }
    
    private void writeAccount( UserAccount account )
    {
        try
        {
            // The newline is written before each detail row rather than after it. The header
            // therefore needs no line break, and the output has no trailing newline.
            output.append( '\n' );
            output.append( addOrUpdateCommand ).append( separator );
            output.append( "DTL" ).append( separator );
            output.append( TextUtils.toStringOrEmpty( account.getUserAccountName() ) );
            nameWriter.writeTexts( output, separator, account.getName() );
            output.append( separator ).append( TextUtils.toStringOrEmpty( account.getEmailAddress() ) );
            output.append( separator ).append( TextUtils.toStringOrEmpty( account.getLocale() ) );
            // the password column is left empty
            output.append( separator );
            // The separator on the line before this one closes the password column with nothing in
            // it, so the inactive flag stays in the same position as its header column.
            output.append( separator ).append( Boolean.toString( account.isInactive() ) );
            
            for ( final Role p : permissions )
            {
                // Writes true or false for each role, according to whether the account's attribute
                // set contains it. For example, an account holding only ADMINISTRATOR gives false,
                // true, false, false, false, false, false.
                output.append( separator ).append( Boolean.toString( account.toAttributes().contains( p ) ) );
            }
            
            // A missing change date becomes an empty field, not the text "null".
            output.append( separator ).append( account.getPasswordChangedOn() == null ? "" : dateFormat.format( account.getPasswordChangedOn().toDate() ) );
        }
        catch ( final IOException ex )
        {
            throw new RuntimeException( ex );
        }
    }
}
