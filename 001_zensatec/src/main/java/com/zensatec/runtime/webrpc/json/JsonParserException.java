/*
 * A checked exception that carries only a message, which JSON catches from parser pops and
 * rethrows as marshalling errors.
 */
package com.zensatec.runtime.webrpc.json;

public class JsonParserException extends java.lang.Exception
{
    private JsonParserException()
    {
	super();
    }
    
    public JsonParserException(String errorstr)
    {
	super(errorstr);
    }

}
