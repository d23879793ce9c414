/*
 * Serializes and deserializes an IntializeDocument_V1 over XDR with one execute method, and
 * xdrs.x_op sets the direction. The user, pin and model fields pass in that fixed order through
 * the shared string and int marshals. Each field goes through a temporary XdrThing, and the value
 * left in that holder is written back into the document. getClazz names the document type this
 * marshal handles.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.xdr;

import com.zensatec.cloudcompiler.cloudc.common.CloudCLogger;
import com.zensatec.cloudcompiler.cloudc.common.documents.IntializeDocument_V1;
import com.zensatec.runtime.webrpc.exception.WebRpcMarshallingException;
import com.zensatec.runtime.webrpc.xdr.XDR;
import com.zensatec.runtime.webrpc.xdr.XdrThing;
import com.zensatec.runtime.webrpc.xdr.marshals.XdrMarshal;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_int;
import com.zensatec.runtime.webrpc.xdr.marshals.xdr_string;

import java.util.logging.Level;

public class XdrIntializeDocument_V1 extends XdrMarshal {
	public static XdrIntializeDocument_V1 instance = new XdrIntializeDocument_V1();

	public boolean execute(XDR xdrs, XdrThing container)
			throws WebRpcMarshallingException {
		/*
		 * struct IntializeDocument_V1 {
		 * 
		 * string user; int pin; string model; };
		 */

		IntializeDocument_V1 doc = (IntializeDocument_V1) container.getThing();
		XdrThing component = new XdrThing();
		// When decoding into an empty container, a new document is created and stored in the
		// container, so the caller gets the filled object back.
		if (doc == null) {
			doc = new IntializeDocument_V1();
			container.setThing(doc);
		}
		if (CloudCLogger.mlogger.isLoggable(Level.FINER))
			CloudCLogger.mlogger.finer((xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
					: "Decoding ") + "XdrIntializeDocument_V1");
		try {
			component.setThing(doc.getUser());
			// A false from any field marshal ends the method at once and leaves the later fields
			// untouched; the finally block still logs the exit.
			if (!xdr_string.instance.execute(xdrs, component))
				return false;
			doc.setUser((String) component.getThing());

			component.setThing(doc.getPin());
			if (!xdr_int.instance.execute(xdrs, component))
				return false;
			doc.setPin((Integer) component.getThing());

			component.setThing(doc.getModel());
			if (!xdr_string.instance.execute(xdrs, component))
				return false;
			doc.setModel((String) component.getThing());

		} finally {
			if (CloudCLogger.mlogger.isLoggable(Level.FINEST))
				CloudCLogger.mlogger.finest("Leaving "
						+ (xdrs.x_op == XDR.op.XDR_ENCODE ? "Encoding "
								: "Decoding ") + "XdrIntializeDocument_V1");
		}

		return true;
	}

	public Class getClazz() {
		return IntializeDocument_V1.class;
	}
}
