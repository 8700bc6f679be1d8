package com.misalia.job;

import com.misalia.basis.message.LocalizedException;
import com.misalia.basis.message.Message;

/**
 * Thrown when a job cannot be run.
 */
final class PassThroughJob extends LocalizedException
{
	//	PUBLIC

	/**
	 * Creates a new exception with the passed in message.
	 *
	 * @param pMessage 	the message describing why the job could not be run.
	 */
	public PassThroughJob(final Message pMessage)
	{
		// The message is passed up unchanged; this exception adds no state of its own.
		super(pMessage);
	}
}
