/*
 * Marshals a CloudCompilerException to and from JSON with one method that serves both directions,
 * chosen by the JSON stream's operation. It writes or reads level, type, message and exCode in
 * that fixed order, separated by the stream's separator. It then hands the same object to the
 * parent marshaller for the fields that marshaller handles. A false result from any field stops
 * the work and is passed back to the caller.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.abstracts.CloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.json.JsonExceptionLevel;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.json.JsonWebSocketException_V1;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.json_int;
import com.zensatec.runtime.webrpc.json.marshals.json_string;

import java.util.logging.Level;

public class JsonCloudCompilerException_V1  extends JsonWebSocketException_V1{

    /**
     * The class declares no instance fields, so this one object can be reused for every call.
     */
    public static JsonCloudCompilerException_V1 instance = new JsonCloudCompilerException_V1();
    
    @Override
    public boolean execute(JSON jsons,JsonThing thing) throws WebRpcMarshallingException {
        CloudCompilerException request_response = (CloudCompilerException) thing.getThing();
        
        JsonThing holder = new JsonThing();
        
        // When decoding into an empty holder, a fresh exception is created and stored back, so the
        // fields read below have a target and the caller receives it.
        if (request_response == null) {
            request_response = new CloudCompilerException();
            thing.setThing(request_response);
        }
        
        if(CloudCLogger.mlogger.isLoggable(Level.FINER)){
            CloudCLogger.mlogger.finer((jsons.x_op==JSON.op.JSON_ENCODE?"Encoding ":"Decoding ") + "JsonCloudCompilerException_V1");
            
        }
        
        try {
            
            // Each field follows the same pattern: load the current value under its JSON name, run
            // the field marshaller, then copy whatever the holder now holds back into the
            // exception, which on decode is the value just read.
            holder.setJvalue("level",request_response.getLevel());
            if (!json_pointer(jsons,holder,JsonExceptionLevel.instance)){return false;}            
            request_response.setLevel((ExceptionLevel) holder.getThing());

            jsons.separator();
            
            //reuse Thing
            holder.setJvalue("type",request_response.getType());
            if (!json_pointer(jsons,holder,json_string.instance)){return false;}
            request_response.setType((String) holder.getThing());

            jsons.separator();
                    
            holder.setJvalue("message",request_response.getMessage());
            if (!json_pointer(jsons,holder,json_string.instance)){return false;}
            request_response.setMessage((String) holder.getThing());

            jsons.separator();
        
            holder.setJvalue("exCode",request_response.getExCode());
            if (!json_pointer(jsons,holder,json_int.instance)){return false;}
            request_response.setExCode((Integer) holder.getThing());
        } finally {
        
            // Runs even when a field returns false early or throws, so the leaving message is
            // logged on every exit path.
            if(CloudCLogger.mlogger.isLoggable(Level.FINEST)){
                CloudCLogger.mlogger.finest("Leaving " + (jsons.x_op==JSON.op.JSON_ENCODE?"Encoding ":"Decoding ") + "JsonCloudCompilerException_V1");

            }
        }
        return super.execute(jsons,thing);
    }
    
    @Override
    public Class getClazz(){ return CloudCompilerException_V1.class; }
}
