/*
 * Serializes and deserializes a StatusDocument_V1 in the direction given by xdrs.x_op. Subsystem,
 * level and message are handled strictly in that order. Each is copied into a temporary XdrThing,
 * run through its marshal and copied back, so the wire layout depends on the order of these three
 * steps. getClazz names the document type this marshal serves.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.StatusDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrStatusDocument_V1 extends XdrMarshal {
	public static XdrStatusDocument_V1 instance = new XdrStatusDocument_V1();

	public boolean execute(XDR xdrs, XdrThing container)
			throws WebRpcMarshallingException {
		//Status info passed back: subsystem, optional level and message text
		StatusDocument_V1 doc = (StatusDocument_V1) container
				.getThing();
		XdrThing component = new XdrThing();
		// Decoding into an empty container creates the document and hands it back through the
		// container.
		if (doc == null) {
			doc = new StatusDocument_V1();
			container.setThing(doc);
		}
		if (CloudCLogger.mlogger.isLoggable(Level.FINER))
			CloudCLogger.mlogger.finer((xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
					: "Decoding ") + "XdrStatusDocument_V1");
		try {
			component.setThing(doc.getSubsystem());
			if (!xdr_string.instance.execute(xdrs, component))
				return false;
			doc.setSubsystem((String) component.getThing());

			component.setThing(doc.getLevel());
			// Only the level goes through the inherited xdr_pointer helper with xdr_int, so it is
			// cast back as an Integer object rather than handled like the plain string fields.
			if (!xdr_pointer(xdrs, component, xdr_int.instance))
				return false;
			doc.setLevel((Integer) component.getThing());
			
			component.setThing(doc.getMessage());
			if (!xdr_string.instance.execute(xdrs, component))
				return false;
			doc.setMessage((String) component.getThing());
		} finally {
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST))
				CloudCLogger.mlogger.finest("Leaving "
						+ (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
								: "Decoding ")
						+ "XdrStatusDocument_V1");
		}

		return true;
	}

	public Class getClazz() {
		return StatusDocument_V1.class;
	}
}
