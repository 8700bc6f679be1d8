/*
 * Keeps a rolling text log of operation results and exceptions. Each entry gets its timestamp,
 * status column and indent at once and is then queued through runLater. The queued LogAppendTask
 * splits it into lines, appends them, trims the list to MAX_LINES and fires a change. onStart and
 * onFinish count nested runs, and the outermost start queues SelectEndTask, which puts a blank
 * line between runs. LogTextProperty and getMessageText read the lines joined with newlines.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultException;
import com.misalia.basis.message.ResultStatus;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.util.text.TextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class DeferredSelectTask extends ProcessingStatusModel
	implements Configuration
{
	/**
	 * Upper bound on kept lines; appendLines drops the oldest ones beyond it after each message.
	 */
	private static final int MAX_LINES = 1000;

	private final BundleLoader loader;
	/**
	 * Package-private so SelectEndTask can add its separator; appendLines and SelectEndTask write
	 * it, each run through runLater, and joinLines reads it.
	 */
	List<String> lines = new ArrayList<String>( MAX_LINES + 100 );
	private LogTextProperty text = new LogTextProperty( this, this );
	/**
	 * SimpleDateFormat keeps internal state while formatting, which is why timestamp() is
	 * synchronized.
	 */
	private final DateFormat timeFormat = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" );
	/**
	 * Depth of nested onStart/onFinish calls; a separator is queued only when it goes from 0 to 1.
	 */
	private int openCount = 0;


	public DeferredSelectTask( PropertyOwner parent, BundleLoader loader )
	{
		super( parent, null );
		this.loader = loader;
	}


	public BundleLoader getLoader()
	{
		return loader;
	}


	/**
	 * The processing-status views ({@link ProcessingStatusModel}) show this log: its loader, its
	 * lines, and each result logged as {@link #onResult} logs it.
	 */
	@Override
	public BundleLoader getBundleLoader()
	{
		return loader;
	}


	@Override
	public com.misalia.app.common.list.ValueHolder<String> getMessageText()
	{
		// A new read-only value whose getValue joins the lines at each read, so it shows later
		// appends too.
		return new com.misalia.app.common.list.ReadOnlyValue<String>()
		{
			@Override
			public String getValue()
			{
				return joinLines();
			}
		};
	}


	@Override
	public void append( OperationResult result )
	{
		onResult( result );
	}


	@Override
	public synchronized void onStart()
	{
		openCount++;
		// Only the outermost start queues a separator: start, start, finish, finish, start gives
		// counts 1, 2, 1, 0, 1 and queues two separators.
		if ( openCount != 1 )
			return;

		runLater( new SelectEndTask( this ) );
	}


	@Override
	public synchronized void onFinish()
	{
		// Only decrements, so the next onStart queues a separator again once the count is back at
		// zero.
		openCount--;
	}


	private void enqueueLine( final String datePrefix, final int indent, final String message )
	{
		// Timestamp, status and text are fixed now; only the change to the list waits for
		// runLater.
		runLater( new LogAppendTask( this, datePrefix, indent, message ) );
	}


	/**
	 * Each line of a multi-line message gets the same prefix and indent: prefix "P ", indent 2 and
	 * "a\nb" add "P \t\ta" and "P \t\tb".
	 */
	final void appendLines( String datePrefix, int indent, String message )
	{
		char[] indentChars = null;
		if ( indent > 0 )
		{
			indentChars = new char[ indent ];
			Arrays.fill( indentChars, '\t' );
		}

		List<String> lines = Arrays.asList( TextUtil.splitLines( message ) );
		for ( String line : lines )
		{
			StringBuilder builder = new StringBuilder();
			builder.append( datePrefix );
			if ( indent > 0 )
				builder.append( indentChars );
			builder.append( line );
			this.lines.add( builder.toString() );
		}

		// Delete old lines
		int deleteCount = Math.max( 0, this.lines.size() - MAX_LINES );
		// With 1000 lines kept and a three-line message, the size reaches 1003, deleteCount is 3
		// and the first three lines are removed.
		for ( int i = 0; i < deleteCount; i++ )
			this.lines.remove( 0 );

		// Fired after trimming, so listeners only see the list at or under the cap.
		fireChanged();
	}


	private void logResult( int indent, OperationResult result )
	{
		String datePrefix = timestamp();
		appendResult( datePrefix, indent, result );
	}


	public void logResults( int indent, List<OperationResult> results )
	{
		if ( results == null )
			return;

		// One timestamp for the whole batch, so all its results show the same time; a null list
		// logs nothing.
		String datePrefix = timestamp();
		for ( OperationResult result : results )
			appendResult( datePrefix, indent, result );
	}


	private void appendResult( String datePrefix, int indent, OperationResult result )
	{
		String status = formatStatus( result.getStatus() );
		// The message is localized with the loader's locale, like the status label.
		String message = result.getMessage( loader.getLocale() );

		StringBuilder builder = new StringBuilder();
		builder.append( datePrefix );
		builder.append( status );
		builder.append( '\t' );

		// The prefix ends in a tab, so the message text starts in a column after date and status.
		enqueueLine( builder.toString(), indent, message );
	}


	private String formatStatus( ResultStatus status )
	{
		// The width comes from NONE's own label: a four-letter label gives " [xxxx]", seven
		// characters, and so seven spaces.
		String text = " [" + status.getLabel( loader.getLocale() ) + "]";

		if ( status == ResultStatus.NONE )
		{
			// Without a status, pad to the same width so messages stay aligned
			return TextUtil.repeat( " ", text.length() );
		}
		else
		{
			return text;
		}
	}


	@Override
	public synchronized void onResult( OperationResult result )
	{
		// Results logged this way have indent 0; append also ends up here.
		logResult( 0, result );
	}


	public void logException( int indent, Exception e )
	{
		// A ResultException is logged as its list of results, each with its status; other
		// exceptions become one entry with no status column.
		if ( e instanceof ResultException )
		{
			ResultException exception = (ResultException)e;
			logResults( indent, exception.getResults() );
		}
		else
		{
			String message;
			if ( e instanceof MessageException )
				message = e.getMessage();
			else
				message =
						"Unexpected runtime exception encountered.\n\nException class: " +
						e.getClass().getName() +
						"\nMessage: " +
						e.getMessage();

			String datePrefix = timestamp();
			enqueueLine( datePrefix, indent, message );
		}
	}


	public void logException( Exception e )
	{
		logException( 0, e );
	}


	private synchronized String timestamp()
	{
		Date now =
			new Date( System.currentTimeMillis() );
		String timestamp =
			timeFormat.format( now );
		// The trailing space separates the time from the status column.
		return timestamp + " ";
	}


	public ObservableValue getTextProperty()
	{
		return text;
	}


	private static void runLater( Runnable task )
	{
		// Every deferred change to the log goes through this one call.
		ComponentSizer.invokeLater( task );
	}


	final String joinLines()
	{
		// Each line, the blank separator too, is followed by '\n', so a non-empty log ends in a
		// newline and an empty one gives "".
		StringBuilder builder = new StringBuilder();
		for ( String line : lines )
		{
			builder.append( line );
			builder.append( '\n' );
		}
		return builder.toString();
	}
}
