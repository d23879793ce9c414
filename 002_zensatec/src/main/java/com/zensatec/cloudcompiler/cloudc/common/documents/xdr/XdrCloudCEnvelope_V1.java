/*
 * Marshals a CloudC envelope in XDR in both directions, chosen by xdrs.x_op: first the method code
 * through XdrCloudCMethods, then the single document that method selects, handed to that document
 * type's own marshal singleton. A single local XdrThing is reused as the holder, first for the
 * method and then for the document. A false from any inner marshal stops the walk and is passed
 * straight up. On decode the envelope, the method and the document are created here when absent
 * and filled in. On encode their existing values are written.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.xdr.XdrCloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.ParseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.SendTemplatesDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode.CloudCEnvelope_V1;
import com.zensatec.runtime.webrpc.MessageType;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;
import com.zensatec.runtime.webrpc.exception.beans.xdr.XdrWebSocketException_V1;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;

import java.util.logging.Level;

/**
 * Holds no fields, so all per-call state lives in locals of execute.
 */
public class XdrCloudCEnvelope_V1 extends XdrMarshal
{
	/**
	 * One shared instance serves every call because execute keeps nothing between calls.
	 */
	public static XdrCloudCEnvelope_V1 instance = new XdrCloudCEnvelope_V1();
	/**
	 * Names CloudCEnvelope_V1 as the bean type this marshal reads and writes.
	 */
	@Override
	public Class getClazz() {
		return CloudCEnvelope_V1.class;
	}

	@Override
	public boolean execute(XDR xdrs, XdrThing thing_) throws WebRpcMarshallingException
	{
		CloudCEnvelope_V1 thing = (CloudCEnvelope_V1) thing_.getThing();
		XdrThing thing2 = new XdrThing();

		CloudCMethods method = null;
		
		// On decode the caller may pass an empty holder; the new envelope is put back into thing_
		// so the caller gets the filled one from it.
		if (thing == null)
		{
			thing = new CloudCEnvelope_V1();
			thing_.setThing(thing);
		}
		
		// The envelope is flagged Binary whichever direction it is being marshalled.
		thing.setMessageType(MessageType.Binary);
		
		// The level check avoids building the message string when FINER logging is off.
		if (CloudCLogger.mlogger.isLoggable(Level.FINER))
			CloudCLogger.mlogger.finer((xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrCloudCEnvelope");

		try
		{
			// On encode this carries the method to write; on decode its current value is replaced
			// by the one read.
			thing2.setThing(thing.getMethod());

			// If the method cannot be marshalled, no document is touched.
			if (! XdrCloudCMethods.instance.execute(xdrs, thing2)) return false;

			// After the call thing2 holds the method in both directions, so the switch below works
			// the same for encode and decode.
			method = (CloudCMethods) thing2.getThing();
			
			// Only decode must store the method; on encode it already is the envelope's method.
			if (xdrs.x_op == XDR.op.XDR_DECODE)
				thing.setMethod(method);

			// the method selects which document follows in the envelope
			switch (method.getEnum()) 
			{								
				// Every case follows one pattern: load the envelope's document for this method,
				// substitute a freshly constructed one when it is null, run its marshal, and store
				// the result back. Decoding initialize_1, for example, leaves a filled
				// InitializeDocument_V1 in the envelope and its other document fields unchanged.
				case raiseCloudCompilerException_1:		
					thing2.setThing(thing.getCloudCompilerException());
					
					// On decode this gives the document marshal an object to fill; on encode a
					// missing document is marshalled from a default-constructed one instead of
					// failing.
					if (thing2.isNull()) 
					{
						thing2.setThing(new CloudCompilerException());
					}
					
					if (! XdrCloudCompilerException_V1.instance.execute(xdrs, thing2)) return false;
					thing.setCloudCompilerException((CloudCompilerException) thing2.getThing());
					
					// Returning inside the try still runs the finally block, so the leaving
					// message is logged on every path.
					return true;
								
				case initialize_1:		
					thing2.setThing(thing.getInitializeDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new InitializeDocument_V1());
					}
					
					if (! XdrInitializeDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setInitializeDocument_V1((InitializeDocument_V1) thing2.getThing());
					
					return true;
								
				case initializeResponse_1:		
					thing2.setThing(thing.getInitializeResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new InitializeResponseDocument_V1());
					}
					
					if (! XdrInitializeResponseDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setInitializeResponseDocument_V1((InitializeResponseDocument_V1) thing2.getThing());
					
					return true;
								
				case commandline_1:		
					thing2.setThing(thing.getCommandlineDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new CommandlineDocument_V1());
					}
					
					if (! XdrCommandlineDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setCommandlineDocument_V1((CommandlineDocument_V1) thing2.getThing());
					
					return true;
								
				case commandlineResponse_1:		
					thing2.setThing(thing.getCommandlineResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new CommandlineResponseDocument_V1());
					}
					
					if (! XdrCommandlineResponseDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setCommandlineResponseDocument_V1((CommandlineResponseDocument_V1) thing2.getThing());
					
					return true;
								
				case parse_1:		
					thing2.setThing(thing.getParseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new ParseDocument_V1());
					}
					
					if (! XdrParseDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setParseDocument_V1((ParseDocument_V1) thing2.getThing());
					
					return true;
								
				case checkResponse_1:		
					thing2.setThing(thing.getCheckResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new CheckResponseDocument_V1());
					}
					
					if (! XdrCheckResponseDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setCheckResponseDocument_V1((CheckResponseDocument_V1) thing2.getThing());
					
					return true;
								
				// The document marshal reads no fields; on decode it only attaches the input
				// stream the envelope came from.
				case sendTemplates_1:		
					thing2.setThing(thing.getSendTemplatesDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new SendTemplatesDocument_V1());
					}
					
					if (! XdrSendTemplatesDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setSendTemplatesDocument_V1((SendTemplatesDocument_V1) thing2.getThing());
					
					return true;
								
				case generateFileListResponse_1:		
					thing2.setThing(thing.getGenerateFileListResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GenerateFileListResponseDocument_V1());
					}
					
					if (! XdrGenerateFileListResponseDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setGenerateFileListResponseDocument_V1((GenerateFileListResponseDocument_V1) thing2.getThing());
					
					return true;
								
				case generate_1:		
					thing2.setThing(thing.getGenerateDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GenerateDocument_V1());
					}
					
					if (! XdrGenerateDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setGenerateDocument_V1((GenerateDocument_V1) thing2.getThing());
					
					return true;
								
				case generateResponse_1:		
					thing2.setThing(thing.getGenerateResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GenerateResponseDocument_V1());
					}
					
					if (! XdrGenerateResponseDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setGenerateResponseDocument_V1((GenerateResponseDocument_V1) thing2.getThing());
					
					return true;
								
				case getResultsResponse_1:		
					thing2.setThing(thing.getGetResultsResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GetResultsResponseDocument_V1());
					}
					
					if (! XdrGetResultsResponseDocument_V1.instance.execute(xdrs, thing2)) return false;
					thing.setGetResultsResponseDocument_V1((GetResultsResponseDocument_V1) thing2.getThing());
					
					return true;
								
				// This document is handled by the web-RPC runtime's own exception marshal rather
				// than one from this package.
				case raiseWebSocketException_1:		
					thing2.setThing(thing.getWebSocketException());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new WebSocketException());
					}
					
					if (! XdrWebSocketException_V1.instance.execute(xdrs, thing2)) return false;
					thing.setWebSocketException((WebSocketException) thing2.getThing());
					
					return true;

				// A method with no case here leaves only the method marshalled, and the call still
				// reports success.
				default:
					break;
			}
		}
		finally
		{
			// Runs on every exit, including the returns inside the cases and any thrown
			// WebRpcMarshallingException.
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST))
				CloudCLogger.mlogger.finest("Leaving " + (xdrs.x_op  == XDR.op.XDR_ENCODE ? "Encoding " : "Decoding ") + "XdrCloudCEnvelope");
		}
		return true;
	}
}
