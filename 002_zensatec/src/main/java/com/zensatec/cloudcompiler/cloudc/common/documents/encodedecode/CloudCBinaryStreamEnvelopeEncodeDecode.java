/*
 * Top-level WebSocket binary codec for CloudC envelopes that prefixes every message with an XDR
 * int version and dispatches on it. Decoding reads the version, sets it on the XDR stream and
 * hands the rest of the stream to the version 1 codec. Encoding writes the envelope's version and
 * then its body through the same codec.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;

public class CloudCBinaryStreamEnvelopeEncodeDecode implements javax.websocket.Decoder.BinaryStream<CloudCEnvelope>, javax.websocket.Encoder.BinaryStream<CloudCEnvelope>{
    
    @Override
    public void init(javax.websocket.EndpointConfig ec){}
        
    @Override
    public void destroy(){}   
    
    @Override
    public CloudCEnvelope decode(java.io.InputStream stream) throws javax.websocket.DecodeException {
        
        CloudCEnvelope envelope = null;
        
        XdrThing thing = new XdrThing();
        XDR xdrs = new XDR(stream);

        xdr_int.instance.execute(xdrs, thing);

        Integer version = (Integer) thing.getThing();

        xdrs.setVersion(version.intValue());

        switch(version) {
            case 1:
                CloudCBinaryStreamEnvelopeEncodeDecode_V1 decoder = new CloudCBinaryStreamEnvelopeEncodeDecode_V1 ();
                // Reuses this XDR stream, so reading the body starts right after the version int.
                envelope = decoder.decode(xdrs);
                break;

            default:
                // Any version other than 1, for example 2, fails here before any body is read.
                throw new javax.websocket.DecodeException("CloudCEnvelope","VersionMisMatch");
        }
        return envelope;
    }

    @Override
    public void encode(CloudCEnvelope envelope, java.io.OutputStream stream) throws javax.websocket.EncodeException {
       
        XdrThing thing = new XdrThing(Integer.valueOf(envelope.version));
        XDR xdrs = new XDR(stream);

        xdrs.setVersion(envelope.version);

        xdr_int.instance.execute(xdrs, thing);

        switch(envelope.version) {
            case 1:
                CloudCBinaryStreamEnvelopeEncodeDecode_V1 encoder = new CloudCBinaryStreamEnvelopeEncodeDecode_V1 ();
                encoder.encode((CloudCEnvelope_V1)envelope,xdrs);
            break;

            default:
                // For versions other than 1 only the version int is written, with no body.
                break;
        }
    }
}
