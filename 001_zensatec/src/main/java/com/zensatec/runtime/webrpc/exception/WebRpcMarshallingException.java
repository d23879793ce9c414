/*
 * A separate WebSocketException subtype that callers can catch on its own; its two constructors
 * pass message and cause to the superclass unchanged.
 */
package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

public class WebRpcMarshallingException extends WebSocketException
{
	public WebRpcMarshallingException( final String message )
	{
		super( message );
	}

	public WebRpcMarshallingException( final String message, final Throwable cause )
	{
		super( message, cause );
	}
}
