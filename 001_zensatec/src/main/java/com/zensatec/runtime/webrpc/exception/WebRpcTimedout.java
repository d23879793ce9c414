/*
 * A WebSocketException subtype without extra fields; its message and message-plus-cause
 * constructors simply forward to the superclass.
 */
package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

public class WebRpcTimedout extends WebSocketException
{
	public WebRpcTimedout( final String message )
	{
		super( message );
	}

	public WebRpcTimedout( final String message, final Throwable cause )
	{
		super( message, cause );
	}
}
