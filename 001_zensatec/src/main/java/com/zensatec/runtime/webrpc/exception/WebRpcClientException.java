/*
 * A WebSocketException subtype with no state of its own; each constructor forwards its message,
 * and optionally a cause, to the superclass.
 */
package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

public class WebRpcClientException extends WebSocketException
{
	public WebRpcClientException( String message )
	{
		super( message );
	}

	public WebRpcClientException( final String message, final Throwable cause )
	{
		super( message, cause );
	}

}
