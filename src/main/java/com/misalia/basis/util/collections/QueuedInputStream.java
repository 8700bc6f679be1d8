/*
 * Joins streams handed in by addStream into one stream, read in the order they were queued, until
 * markEnd queues a marker that is not a stream. The first queue entry is taken only on the first
 * read, available or close, and the started flag keeps it from being taken twice. Whenever the
 * current stream ends, it is closed and the next entry is taken, and once the marker is taken
 * current stays null and reads return -1. The queue capacity bounds how many entries can wait.
 */
package com.misalia.basis.util.collections;

import com.misalia.basis.util.concurrent.ConcurrencyUtil;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import lombok.SneakyThrows;

/**
 * Reads the streams added to its queue one after another, until the end marker is taken.
 */
public final class QueuedInputStream extends InputStream
{
	private final BlockingQueue<Object> queue;
	private final byte[] singleByte = new byte[1];
	private boolean started;
	private InputStream current;


	public QueuedInputStream()
	{
		this(Integer.MAX_VALUE);
	}

	public QueuedInputStream(int capacity) {
		queue = new LinkedBlockingQueue<Object>(capacity);
	}
	
	@Override
	public int read()
	    throws IOException
	{
		// Masking keeps a byte of 0xFF as 255, so only a real end gives -1.
		return read(singleByte, 0, 1) < 0 ? -1 : 0xFF & singleByte[0];
	}
	
	@Override
	public int read(byte[] bytes, int offset, int length)
	    throws IOException
	{
		if (bytes == null)
			throw new NullPointerException();
		else if (offset < 0 || length < 0 || length > bytes.length - offset)
			throw new IndexOutOfBoundsException();
		else if (length == 0)
			return 0;

		openFirstStream();

		int total = 0;
		int pos = offset, r = length;

		// Keeps reading across streams until the request is filled; with 10 bytes asked, 4 from
		// one stream and 6 from the next return 10 together.
		while (current != null)
		{
			int t = current.read(bytes, pos, r);

			if (t < 0)
			{
				current.close();
				current = nextStream();
			}
			else
			{
				total += t;
				pos += t;
				r -= t;

				if (total == length)
					return total;
			}
		}
		
		// A partial total is returned once the marker is reached, and -1 only if nothing was read.
		return total == 0 ? -1 : total;
	}

	private void openFirstStream() {
		if (!started)
		{
			current = nextStream();
			started = true;
		}
	}
	
	@Override
	@SneakyThrows
	public void	close()
	{
		// Takes and closes every remaining entry up to the marker, keeping only the first
		// IOException and rethrowing it after all are closed.
		openFirstStream();
		IOException e = null;
		
		while (current != null)
		{
			try
			{
				current.close();
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
				if (e == null) e = ex;
			}

			current = nextStream();
		}

		if (e != null) throw e;
		
		super.close();
	}

	@Override
	public int available() throws IOException
	{
		openFirstStream();

		if (current == null)
			return 0;
		
		if (current.available() > 0)
			return current.available();
		
		// The next stream is looked at with peek, so it stays in the queue; an empty queue or the
		// marker gives 0.
		InputStream next = peekStream();
		if (next == null)
			return 0;
		else
			return next.available();
	}
	
	public void addStream(InputStream in) {
		enqueue(in);
	}
	
	public void markEnd() {
		enqueue("END");
	}
	
	
	private void enqueue(Object o) {
		try
		{
			ConcurrencyUtil.put(queue, o);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	private InputStream peekStream()
	{
		Object o = queue.peek();
		return o instanceof InputStream ? (InputStream) o : null;
	}

	/**
	 * Any entry that is not an InputStream, such as the marker, becomes null and ends the
	 * sequence; an interrupt is rethrown wrapped in a RuntimeException.
	 */
	private InputStream nextStream() {
		try
		{
			Object o = ConcurrencyUtil.take(queue);
			return o instanceof InputStream ? (InputStream) o : null;
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}
}
