/*
 * Mutable single-slot box that marshalling procedures read on encode and overwrite on decode, so
 * one holder can be reused across calls; setThing also clears maxsize to 0 and returns the holder
 * so it can be chained inside call arguments.
 */
package com.zensatec.runtime.webrpc.xdr;

/**
 * mutable holder so marshalling procedures can hand back decoded values
 */
public class XdrThing
{
    private Object  thing   = null;
    
    private int     maxsize = 0;
    
    public XdrThing(Object thing)
    {
        this.thing = thing;
    }
    
    public XdrThing()
    {
        this.thing = null;
    }
    
    public Object getThing()
    {
        return thing;
    }

    public XdrThing setThing(Object thing)
    {
        this.maxsize = 0;
        
        this.thing = thing;
        
        return this;
    }

    public int getMaxsize()
    {
        return maxsize;
    }

    public XdrThing setMaxsize(int maxsize)
    {
        this.maxsize = maxsize;
        
        return this;
    }

    public boolean isNull()
    {
        return thing == null;
    }
    
}
