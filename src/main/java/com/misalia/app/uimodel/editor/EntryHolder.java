/*
 * Holds the metadata of one application and caches it on disk as a gzip-compressed file under the
 * user's home folder. setApplication picks the repository, finds its lock and starts a thread that
 * reads the cache file into a PendingHolder; getStructure and the registry accessors read what
 * that holder gives. setStructure holds new metadata at once and writes it on a new thread. Loads
 * and saves of one repository take the same lock object from a static map, so a load and a save of
 * it don't run at once.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataDocument;
import com.misalia.app.common.metadata.MetadataInfo;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.util.concurrent.PendingHolder;
import com.misalia.basis.util.lang.Holder;
import com.misalia.basis.util.lang.Holders;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.logging.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class EntryHolder
{
	private static final Class ownerClass = EntryHolder.class;
	private static final Logger logger = new Logger( ownerClass );

	/**
	 * Folder created under the user's home directory; the cache files live there.
	 */
	private static final String APP_FOLDER = ".fusionplace";
	private static final String FILE_PREFIX = "metadata_";
	private static final String FILE_SUFFIX = ".fpcache";


	private RecordRepository repository;
	/**
	 * A PendingHolder while the file loads, a fixed holder once metadata is set or when the
	 * repository is null.
	 */
	private Holder<Metadata> metadataRef;
	/** The registry of the metadata last read, and that metadata. */
	private LedgerRegistry registry;
	private Metadata registrySource;

	// One lock per repository, shared by all holders
	private static final Map<RecordRepository, Object> locks = new HashMap<RecordRepository, Object>();
	/**
	 * The lock of the current repository, passed to each LoadTask and SaveTask.
	 */
	private Object lock;


	public synchronized void setApplication( RecordRepository repository )
	{
		this.repository = repository;
		// The lock is found before the load starts, so the load thread holds the same object a
		// later save of this repository will.
		synchronized ( locks )
		{
			lock = locks.get( repository );
			if ( lock == null )
			{
				lock = new Object();
				locks.put( repository, lock );
			}
		}

		// A null repository means no metadata, and no file is read.
		if ( this.repository == null )
		{
			this.metadataRef = Holders.of( (Metadata) null );
		}
		else
		{
			PendingHolder<Metadata> holder = new PendingHolder<Metadata>();
			this.metadataRef = holder;

			// A load started by an earlier call may still run, but its holder is no longer
			// referenced, so its result is not read.
			startLoad( holder, repository, lock );
		}
	}


	/** The application whose metadata the holder holds; null before one is set. */
	public synchronized RecordRepository getCurrent()
	{
		return repository;
	}


	public synchronized Metadata getStructure()
	{
		return currentMetadata();
	}


	public synchronized void setStructure( Metadata metadata )
	{
		Metadata oldMetadata =
			getStructure();
		// The same object, or two metadata with equal info, changes nothing and schedules no save.
		if ( metadata == oldMetadata )
			return;

		if ( oldMetadata != null && metadata != null )
		{
			MetadataInfo newInfo = metadata.getInfo();
			MetadataInfo oldInfo = oldMetadata.getInfo();

			if ( newInfo.equals( oldInfo ) )
				return;
		}

		// The new metadata is held before the save finishes, so reads see it at once.
		this.metadataRef = Holders.of( metadata );

		logger.debug( "Scheduling save started." );
		new Thread(
			new SaveTask( this, repository, metadata, lock ) )
			.start();
		logger.debug( "Scheduling save finished." );
	}


	public void release()
	{
	}


	/**
	 * The held metadata as a ledger registry (as the form designer reads it); null while none is
	 * held. The same metadata gives the same registry, so the editors that key on it see no change.
	 */
	public synchronized LedgerRegistry getEntry()
	{
		Metadata metadata = getStructure();
		// Compared by identity: the registry is rebuilt only when a different metadata object is
		// held.
		if ( metadata != registrySource )
		{
			registrySource = metadata;
			// Metadata that is not a MetadataDiff, null included, gives a null registry.
			registry = metadata instanceof MetadataDiff ? LedgerRegistry.create( (MetadataDiff) metadata ) : null;
		}
		return registry;
	}


	/**
	 * Holds the registry's metadata, as setStructure does; a null registry changes nothing.
	 */
	public synchronized void setEntry( LedgerRegistry entry )
	{
		if ( entry != null )
			setStructure( entry.getConfig() );
	}


	/** The held metadata as the application's registry, for the participant editor. */
	public synchronized LedgerRegistry getApplication()
	{
		return getEntry();
	}


	/** Holds the registry's metadata, for the participant editor. */
	public synchronized void setApplication( LedgerRegistry application )
	{
		setEntry( application );
	}


	/** The application whose metadata is held, for the participant editor. */
	public synchronized RecordRepository getApplicationKey()
	{
		return getCurrent();
	}


	public synchronized MetadataInfo getInfo()
	{
		Metadata metadata = getStructure();
		if ( metadata == null )
			return null;

		return metadata.getInfo();
	}


	private Metadata currentMetadata()
	{
		// Null before setApplication is first called.
		return metadataRef == null ? null : metadataRef.get();
	}


	private static String fileName( RecordRepository repository )
	{
		// Built from the repository's text: one whose toString gives "sales" maps to
		// "metadata_sales.fpcache".
		return FILE_PREFIX + repository + FILE_SUFFIX;
	}
	
	
	private static void startLoad( PendingHolder<Metadata> holder, RecordRepository repository, Object lock )
	{
		logger.debug( "Scheduling load started." );
		new Thread( new LoadTask( holder, repository, lock ) ).start();
		logger.debug( "Scheduling load finished." );
	}


	static void loadFile( PendingHolder<Metadata> placeholder, RecordRepository repository, Object lock )
	{
		// Each path ends with the holder set to metadata or null, or failed.
		synchronized ( lock )
		{
			try
			{
				logger.debug( "Loading started." );

				File file = fileFor( repository );
				// A missing or unreadable file counts as no cached metadata, not as an error.
				if ( file.exists() && file.canRead() )
				{
					// Read data
					Reader reader = null;
					FileInputStream in = null;
					try
					{
						in = new FileInputStream( file );
						reader =
							new InputStreamReader(
								new GZIPInputStream(
									new BufferedInputStream(
										in ) ),
								TextUtil.CHARSET );

						MetadataDocument data = MetadataDocument.read( reader );
						placeholder.set( Metadata.create( null, data ) );
					}
					catch ( Exception e )
					{
						// Any read or parse failure also gives null metadata; only its message is
						// printed.
						System.out.println( e.getMessage() );

						placeholder.set( (Metadata) null );
					}
					finally
					{
						try
						{
							// Closing the reader closes the whole stream chain; in is closed alone
							// when the reader was never built, as when GZIPInputStream cannot read
							// a header.
							if ( reader != null )
								reader.close();
							else if ( in != null )
								in.close();
						}
						catch ( IOException e )
						{
							e.printStackTrace();
						}
					}
				}
				else
				{
					placeholder.set( (Metadata) null );
				}

				logger.debug( "Loading finished." );
			}
			catch ( RuntimeException e )
			{
				placeholder.fail( e );
			}
		}
	}


	/**
	 * The static synchronized modifier serializes saves of all repositories on the class; the lock
	 * then keeps each save apart from a load of the same repository.
	 */
	static synchronized void saveFile( RecordRepository repository, Metadata metadata, Object lock )
	{
		synchronized ( lock )
		{
			// With no repository or no metadata nothing is written and the old file stays.
			if ( repository == null )
				return;

			if ( metadata == null )
				return;

			File file = fileFor( repository );

			Writer writer = null;
			try
			{
				// Update persistence data object
				MetadataInfo info = (MetadataInfo) null;
				MetadataDocument data =
					metadata.toDocument( info );

				// Write data
				writer =
					new OutputStreamWriter(
						new GZIPOutputStream( new BufferedOutputStream( new FileOutputStream( file ) ) ),
						TextUtil.CHARSET );
				data.write( writer );
			}
			catch ( Exception e )
			{
				System.out.println( e.getMessage() );

				// The exception leaves saveFile on the save thread, out of SaveTask.run.
				throw new IllegalStateException( "Metadata could not be saved to \"" + file.getAbsolutePath() + "\".", e );
			}
			finally
			{
				try
				{
					if ( writer != null )
						writer.close();
				}
				catch ( IOException e )
				{
					e.printStackTrace();
				}
			}
		}
	}


	private static File fileFor( RecordRepository repository )
	{
		File folder =
			storageFolder();
		return new File( folder, fileName( repository ) );
	}


	private static File storageFolder()
	{
		File folder =
			new File(
				System.getProperty( "user.home" ),
				APP_FOLDER );

		// mkdir's result is ignored; if the folder can't be made, a load finds no file and a save
		// fails to open one.
		if ( !folder.exists() )
			folder.mkdir();

		return folder;
	}
}
