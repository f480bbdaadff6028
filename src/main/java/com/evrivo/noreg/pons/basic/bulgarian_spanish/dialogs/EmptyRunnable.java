/*
 * A Runnable whose run does nothing, for callers that need one.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

final class EmptyRunnable implements Runnable
{
	public final void run()
	{
	}
}
