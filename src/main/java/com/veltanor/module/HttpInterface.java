package com.veltanor.module;

/**
 * Receives the text of a server reply on the UI thread.
 */
public interface HttpInterface
{
	void onResult(String result);
}
