/*
 * Holds no state beyond what WebSocketException keeps; both constructors forward a message, and
 * where given a cause, straight to the superclass.
 */
package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

public class WebRpcRuntimeException extends WebSocketException
{
	public WebRpcRuntimeException( final String message )
	{
		super( message );
	}

	public WebRpcRuntimeException( final String message, final Throwable cause )
	{
		super( message, cause );
	}
}
