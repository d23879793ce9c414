/*
 * Marshals the fields of a version 1 CloudC envelope in both directions, and json.x_op tells
 * encode from decode. It first reads or writes the method, then uses that method to pick exactly
 * one document to follow it. Each document is wrapped in its own named JSON object and handed to
 * that document's marshal. On decode, the envelope and its document are created empty and then
 * filled in. On encode, an absent document is replaced by an empty one, which is written and then
 * stored back into the envelope.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.json;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.CloudCMethods;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.beans.json.JsonCloudCompilerException_V1;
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
import com.zensatec.runtime.webrpc.exception.beans.json.JsonWebSocketException_V1;
import com.zensatec.runtime.webrpc.json.JSON;
import com.zensatec.runtime.webrpc.json.JsonThing;
import com.zensatec.runtime.webrpc.json.marshals.JsonMarshal;

import java.util.logging.Level;

public class JsonCloudCEnvelope_V1 extends JsonMarshal
{
	/**
	 * A single shared instance; the class holds no per-call fields, and all working state lives in
	 * locals and the JsonThing passed in.
	 */
	public static JsonCloudCEnvelope_V1 instance = new JsonCloudCEnvelope_V1();
	@Override
	public Class getClazz() {
		return CloudCEnvelope_V1.class;
	}

	@Override
	public boolean execute(JSON json, JsonThing thing_) throws WebRpcMarshallingException
	{
		// On decode the caller passes an empty JsonThing, so this is null, and a new envelope is
		// created and put back into thing_ for the caller to take.
		CloudCEnvelope_V1 thing = (CloudCEnvelope_V1) thing_.getThing();
		// Used first for the method and then for the selected document, and each use resets it
		// with setJvalue.
		JsonThing thing2 = new JsonThing();

		CloudCMethods method = null;
		
		if (thing == null)
		{
			thing = new CloudCEnvelope_V1();
			thing_.setThing(thing);
		}
		
		// Every envelope that passes through here, encoded or decoded, is marked as a text
		// message.
		thing.setMessageType(MessageType.Text);
		
		// The level is checked first so the message string is built only when FINER logging is on.
		if (CloudCLogger.mlogger.isLoggable(Level.FINER))
			CloudCLogger.mlogger.finer((json.x_op == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonCloudCEnvelope");

		try
		{
			// On encode this carries the envelope's method out; on decode the current value is
			// replaced by what is read.
			thing2.setJvalue("method", thing.getMethod());

			// A false result from the method marshal is passed straight up, and nothing after it
			// is read or written.
			if (! JsonCloudCMethods.instance.execute(json, thing2)) return false;

			method = (CloudCMethods) thing2.getThing();
			
			// Only decoding stores the method back; on encode it is the value that was just
			// written.
			if (json.x_op == JSON.op.JSON_DECODE)
				thing.setMethod(method);

			// the method selects which document follows in the envelope
			switch (method.getEnum()) 
			{								
				// Each case writes a separator after the method, then the document under its own
				// object name; for example, a raiseCloudCompilerException_1 envelope becomes the
				// method, a separator, then a CloudCompilerException object.
				case raiseCloudCompilerException_1:		
					json.separator();
					thing2.setJvalue("CloudCompilerExceptionDocument_V1", thing.getCloudCompilerException());
					
					// Null when decoding, or when encoding an envelope that lacks this document;
					// the empty placeholder gives the child marshal an object to fill or write.
					if (thing2.isNull()) 
					{
						thing2.setThing(new CloudCompilerException());
					}
					
					// This object is named CloudCompilerException, which differs from the key set
					// on thing2 above.
					json.startObject("CloudCompilerException");
					if (! JsonCloudCompilerException_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					// Storing the document back is what hands a decoded document to the envelope;
					// on encode it stores either the same object or the placeholder.
					thing.setCloudCompilerException((CloudCompilerException) thing2.getThing());
					
					// Returning here means each envelope carries a single document after the
					// method.
					return true;

				// Same shape as the case above; the remaining cases differ only in method, object
				// name, document type and marshal.
				case initialize_1:		
					json.separator();
					thing2.setJvalue("InitializeDocument_V1", thing.getInitializeDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new InitializeDocument_V1());
					}
					
					json.startObject("InitializeDocument_V1");
					if (! JsonInitializeDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setInitializeDocument_V1((InitializeDocument_V1) thing2.getThing());
					
					return true;

				case initializeResponse_1:		
					json.separator();
					thing2.setJvalue("InitializeResponseDocument_V1", thing.getInitializeResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new InitializeResponseDocument_V1());
					}
					
					json.startObject("InitializeResponseDocument_V1");
					if (! JsonInitializeResponseDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setInitializeResponseDocument_V1((InitializeResponseDocument_V1) thing2.getThing());
					
					return true;

				case commandline_1:		
					json.separator();
					thing2.setJvalue("CommandlineDocument_V1", thing.getCommandlineDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new CommandlineDocument_V1());
					}
					
					json.startObject("CommandlineDocument_V1");
					if (! JsonCommandlineDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setCommandlineDocument_V1((CommandlineDocument_V1) thing2.getThing());
					
					return true;

				case commandlineResponse_1:		
					json.separator();
					thing2.setJvalue("CommandlineResponseDocument_V1", thing.getCommandlineResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new CommandlineResponseDocument_V1());
					}
					
					json.startObject("CommandlineResponseDocument_V1");
					if (! JsonCommandlineResponseDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setCommandlineResponseDocument_V1((CommandlineResponseDocument_V1) thing2.getThing());
					
					return true;

				case parse_1:		
					json.separator();
					thing2.setJvalue("ParseDocument_V1", thing.getParseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new ParseDocument_V1());
					}
					
					json.startObject("ParseDocument_V1");
					if (! JsonParseDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setParseDocument_V1((ParseDocument_V1) thing2.getThing());
					
					return true;

				case checkResponse_1:		
					json.separator();
					thing2.setJvalue("CheckResponseDocument_V1", thing.getCheckResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new CheckResponseDocument_V1());
					}
					
					json.startObject("CheckResponseDocument_V1");
					if (! JsonCheckResponseDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setCheckResponseDocument_V1((CheckResponseDocument_V1) thing2.getThing());
					
					return true;

				case sendTemplates_1:		
					json.separator();
					thing2.setJvalue("SendTemplatesDocument_V1", thing.getSendTemplatesDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new SendTemplatesDocument_V1());
					}
					
					json.startObject("SendTemplatesDocument_V1");
					if (! JsonSendTemplatesDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setSendTemplatesDocument_V1((SendTemplatesDocument_V1) thing2.getThing());
					
					return true;

				case generateFileListResponse_1:		
					json.separator();
					thing2.setJvalue("GenerateFileListResponseDocument_V1", thing.getGenerateFileListResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GenerateFileListResponseDocument_V1());
					}
					
					json.startObject("GenerateFileListResponseDocument_V1");
					if (! JsonGenerateFileListResponseDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setGenerateFileListResponseDocument_V1((GenerateFileListResponseDocument_V1) thing2.getThing());
					
					return true;

				case generate_1:		
					json.separator();
					thing2.setJvalue("GenerateDocument_V1", thing.getGenerateDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GenerateDocument_V1());
					}
					
					json.startObject("GenerateDocument_V1");
					if (! JsonGenerateDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setGenerateDocument_V1((GenerateDocument_V1) thing2.getThing());
					
					return true;

				case generateResponse_1:		
					json.separator();
					thing2.setJvalue("GenerateResponseDocument_V1", thing.getGenerateResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GenerateResponseDocument_V1());
					}
					
					json.startObject("GenerateResponseDocument_V1");
					if (! JsonGenerateResponseDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setGenerateResponseDocument_V1((GenerateResponseDocument_V1) thing2.getThing());
					
					return true;

				case getResultsResponse_1:		
					json.separator();
					thing2.setJvalue("GetResultsResponseDocument_V1", thing.getGetResultsResponseDocument_V1());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new GetResultsResponseDocument_V1());
					}
					
					json.startObject("GetResultsResponseDocument_V1");
					if (! JsonGetResultsResponseDocument_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setGetResultsResponseDocument_V1((GetResultsResponseDocument_V1) thing2.getThing());
					
					return true;

				// Uses the runtime's own exception bean and marshal. As with the compiler
				// exception, its object name, WebSocketException, differs from the key set on
				// thing2.
				case raiseWebSocketException_1:		
					json.separator();
					thing2.setJvalue("WebSocketExceptionDocument_V1", thing.getWebSocketException());
					
					if (thing2.isNull()) 
					{
						thing2.setThing(new WebSocketException());
					}
					
					json.startObject("WebSocketException");
					if (! JsonWebSocketException_V1.instance.execute(json, thing2)) return false;
					json.endObject();
					thing.setWebSocketException((WebSocketException) thing2.getThing());
					
					return true;

			}
		}
		finally
		{
			// Runs on every exit from the try, including the early false returns and any thrown
			// marshalling error.
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST))
				CloudCLogger.mlogger.finest("Leaving " + (json.x_op  == JSON.op.JSON_ENCODE ? "Encoding " : "Decoding ") + "JsonCloudCEnvelope");
		}
		// Reached only when the method matches none of the cases, so such an envelope carries the
		// method alone.
		return true;
	}
}
