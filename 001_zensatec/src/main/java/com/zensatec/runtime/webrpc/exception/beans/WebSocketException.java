package com.zensatec.runtime.webrpc.exception.beans;

/**
 * Base of the web RPC exceptions; also sent over the wire as a bean.
 */
public class WebSocketException extends RuntimeException
{
	public WebSocketException()
	{
		super();
	}

	public WebSocketException( final String message )
	{
		super( message );
	}

	public WebSocketException( final Throwable cause )
	{
		super( cause );
	}

	public WebSocketException( final String message, final Throwable cause )
	{
		super( message, cause );
	}

	/**
	 * Prints this exception and the chain of its causes, one line each.
	 */
	public void printCauseTrace()
	{
		System.err.println( this );
		for ( Throwable cause = getCause(); cause != null; cause = cause.getCause() )
		{
			System.err.println( "Caused by: " + cause );
		}
	}
}
