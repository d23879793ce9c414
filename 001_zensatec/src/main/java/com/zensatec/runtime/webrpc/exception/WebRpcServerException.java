/*
 * Gives WebSocketException a distinct type and nothing more, since neither constructor does
 * anything besides passing its message and optional cause upward.
 */
package com.zensatec.runtime.webrpc.exception;

import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

/**
 * Server-side exception for web RPC
 */
public class WebRpcServerException extends WebSocketException
{
	public WebRpcServerException( final String message )
	{
		super( message );
	}

	public WebRpcServerException( final String message, final Throwable cause )
	{
		super( message, cause );
	}
}
