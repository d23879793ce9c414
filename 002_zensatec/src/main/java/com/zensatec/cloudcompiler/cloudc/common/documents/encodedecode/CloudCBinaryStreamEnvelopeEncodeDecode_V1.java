/*
 * Version 1 envelope codec built on the XDR marshaller for CloudCEnvelope_V1. The stream-based
 * methods wrap the raw stream in an XDR set to version 1 and neither read nor write a version
 * prefix. The XDR-based overloads are what the top-level codec calls after it has handled the
 * prefix. Marshalling errors are wrapped in DecodeException or EncodeException.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.documents.xdr.XdrCloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;

import javax.websocket.DecodeException;
import javax.websocket.EncodeException;

public class CloudCBinaryStreamEnvelopeEncodeDecode_V1 implements javax.websocket.Decoder.BinaryStream<CloudCEnvelope_V1>, javax.websocket.Encoder.BinaryStream<CloudCEnvelope_V1>{
    
    @Override
    public void init(javax.websocket.EndpointConfig ec){}
        
    @Override
    public void destroy(){}   
    
    @Override
    public CloudCEnvelope_V1 decode(java.io.InputStream stream) throws javax.websocket.DecodeException {
        XDR xdrs = new XDR(stream);
        xdrs.setVersion(1);
        
        // Unlike the top-level codec, this path expects the stream to start directly with the
        // envelope body.
        return decode(xdrs);
    }
    
    public CloudCEnvelope_V1 decode(XDR xdrs) throws javax.websocket.DecodeException {
        
        XdrThing thing = new XdrThing();
        // The marshaller fills the empty holder, and the result is cast to the V1 envelope.
        try{
            XdrCloudCEnvelope_V1.instance.execute(xdrs, thing);
            return (CloudCEnvelope_V1)thing.getThing();
        } catch(WebRpcMarshallingException wre){
            throw new DecodeException("CloudCBinaryStreamEnvelopeEncodeDecode_V1 Decode", wre.getMessage(),wre);
        } catch(Exception e){
            throw new DecodeException("Unexpected Decode Exception",e.getMessage(),e);
        }
    }

    @Override
    public void encode(CloudCEnvelope_V1 envelope, java.io.OutputStream stream) throws javax.websocket.EncodeException {
       
        XDR xdrs = new XDR(stream);
        xdrs.setVersion(1);
        
        encode(envelope,xdrs);
        
    }
    
    public void encode(CloudCEnvelope_V1 envelope,XDR xdrs) throws javax.websocket.EncodeException {
       
        try {       
            
            XdrThing thing = new XdrThing(envelope);           
            XdrCloudCEnvelope_V1.instance.execute(xdrs, thing);
            // these methods leave the stream open; all others close it
            switch(envelope.method.getEnum()) {
                case sendTemplates_1:
                case getResultsResponse_1:
                case parse_1:
                    break;
                default:    xdrs.close();
            }
        } catch(WebRpcMarshallingException wre){
            // On failure the stream is closed whatever the method, before the error is raised.
            xdrs.close();
            throw new EncodeException("CloudCBinaryStreamEnvelopeEncodeDecode_V1 Encode",wre.getMessage(),wre);
        } catch (Exception e) {
            xdrs.close();
            throw new EncodeException("Unexpected Encode Exception",e.getMessage(),e);
        }
    }    
}
