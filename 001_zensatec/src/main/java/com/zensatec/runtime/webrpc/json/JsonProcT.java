/*
 * Interface for a procedure that runs against a JSON codec and a JsonThing, returns a boolean, and
 * also exposes a bean flag and a Class.
 */
package com.zensatec.runtime.webrpc.json;

import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;

public interface JsonProcT
{
    boolean execute(JSON json, JsonThing thing)
            throws WebRpcMarshallingException;

    boolean isBean();

    Class getClazz();
}
