/*
 * Concrete exception type that only forwards each constructor to CloudCompilerException_V1. The
 * JSON marshaller casts to this class and builds one with the no-argument constructor when
 * decoding into an empty holder, and the V1 envelope stores it in its exception slot.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans;

import com.zensatec.cloudcompiler.cloudc.common.beans.abstracts.CloudCompilerException_V1;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;

public class CloudCompilerException  extends CloudCompilerException_V1{
    public CloudCompilerException() {
        super();
    }
    
    public CloudCompilerException (Throwable cause) {
        super(cause);    
    }

    public CloudCompilerException (java.lang.String message) {
        super(message);        
    }

    public CloudCompilerException (java.lang.String message, Throwable cause){
        super(message,cause);
    }
    
    public CloudCompilerException (ExceptionLevel level, java.lang.String type, java.lang.String message, Integer exCode){
        super(level,type,message,exCode);
    }
    
    public CloudCompilerException (ExceptionLevel level, java.lang.String type, java.lang.String message, Integer exCode, Throwable cause){
        super(level,type,message,exCode,cause);
    }
}
