/*
 * Adds no fields or logic to WebSocketException: the message-only and message-plus-cause
 * constructors hand their arguments directly to the superclass.
 */
package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

public class WebRpcDecodeException extends WebSocketException
{
	public WebRpcDecodeException( final String message )
	{
		super( message );
	}

	public WebRpcDecodeException( final String message, final Throwable cause )
	{
		super( message, cause );
	}

}
