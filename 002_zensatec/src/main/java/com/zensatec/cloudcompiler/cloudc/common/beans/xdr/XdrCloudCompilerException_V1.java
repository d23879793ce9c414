/*
 * Reads or writes a CloudCompilerException over XDR, and the same method serves both directions
 * according to xdrs.x_op. Each field goes through one reused holder: the current value is put in,
 * the field marshal either encodes it or replaces it with the decoded value, and the holder's
 * content is written back to the exception. The four CloudC fields go first, in a fixed order that
 * the peer must match, and the superclass marshal then handles the base exception fields.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.abstracts.CloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.xdr.XdrExceptionLevel;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.xdr.XdrWebSocketException_V1;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrCloudCompilerException_V1  extends XdrWebSocketException_V1{

    public static XdrCloudCompilerException_V1 instance = new XdrCloudCompilerException_V1();
    
    @Override
    public boolean execute(XDR xdrs,XdrThing thing) throws WebRpcMarshallingException {
        CloudCompilerException request_response = (CloudCompilerException) thing.getThing();
        
        XdrThing holder = new XdrThing();
        
        // On decode the thing arrives empty, so a fresh exception is created and stored in it
        // before any field is read.
        if (request_response == null) {
            request_response = new CloudCompilerException();
            thing.setThing(request_response);
        }
        
        if(CloudCLogger.mlogger.isLoggable(Level.FINER)){
            CloudCLogger.mlogger.finer((xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding ") + "XdrCloudCompilerException_V1");
            
        }
        
        try {
            
            holder.setThing(request_response.getLevel());
            // Level and code go through xdr_pointer, so a null level or code is carried as such;
            // type and message use plain xdr_string.
            if (!xdr_pointer(xdrs,holder,XdrExceptionLevel.instance)){return false;}            
            request_response.setLevel((ExceptionLevel) holder.getThing());

            holder.setThing(request_response.getType());
            if (!xdr_string.instance.execute(xdrs,holder)){return false;}
            request_response.setType((String) holder.getThing());

            // On encode getMessage falls back to the superclass message when the local one is
            // null, so that message is the one sent.
            holder.setThing(request_response.getMessage());
            if (!xdr_string.instance.execute(xdrs,holder)){return false;}
            request_response.setMessage((String) holder.getThing());

            holder.setThing(request_response.getExCode());
            if (!xdr_pointer(xdrs,holder,xdr_int.instance)){return false;}
            request_response.setExCode((Integer) holder.getThing());
        } finally {
        
            if(CloudCLogger.mlogger.isLoggable(Level.FINEST)){
                CloudCLogger.mlogger.finest("Leaving " + (xdrs.x_op==XDR.op.XDR_ENCODE?"Encoding ":"Decoding ") + "XdrCloudCompilerException_V1");

            }
        }
        // Reached only when all four fields succeeded; any false return above skips the base
        // exception fields entirely.
        return super.execute(xdrs,thing);
    }
    
    @Override
    public Class getClazz(){ return CloudCompilerException_V1.class; }
}
