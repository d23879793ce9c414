/*
 * Carries a CloudC server fault as a WebSocketException with its own level, type, message and code
 * fields, each of them settable, so that a decoder can start from a blank instance and fill it in
 * field by field. The message is held here as well as in the superclass, and getMessage prefers
 * the local copy, so a message set after construction takes the place of the one passed to super.
 */
package com.zensatec.cloudcompiler.cloudc.common.beans.abstracts;

import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.runtime.webrpc.exception.beans.WebSocketException;

/**
 * The exception a CloudC server raises: a level, the type (where it arose), a message and a code.
 * It keeps its own message so that a decoded exception can be filled in field by field.
 */
public abstract class CloudCompilerException_V1 extends WebSocketException {
    protected ExceptionLevel level;
    protected java.lang.String type;
    protected java.lang.String message;
    protected Integer exCode;

    public CloudCompilerException_V1() {
        super();
    }

    public CloudCompilerException_V1 (Throwable cause) {
        super(cause);
    }

    public CloudCompilerException_V1 (java.lang.String message) {
        super(message);
        this.message = message;
    }

    public CloudCompilerException_V1 (java.lang.String message, Throwable cause) {
        super(message,cause);
        this.message = message;
    }

    /**
     * Delegates to the five-argument constructor with a null cause.
     */
    public CloudCompilerException_V1 (ExceptionLevel level, java.lang.String type, java.lang.String message, Integer exCode) {
        this(level,type,message,exCode,null);
    }

    public CloudCompilerException_V1 (ExceptionLevel level, java.lang.String type, java.lang.String message, Integer exCode, Throwable cause) {
        super(message,cause);
        this.level = level;
        this.type = type;
        this.message = message;
        this.exCode = exCode;
    }

    public ExceptionLevel getLevel() {
        return level;
    }

    public void setLevel(ExceptionLevel level) {
        this.level = level;
    }

    public java.lang.String getType() {
        return type;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }

    @Override
    public java.lang.String getMessage() {
        // When no local message was set, as after the no-argument or cause-only constructor, this
        // falls back to the superclass message.
        return message != null ? message : super.getMessage();
    }

    /**
     * Changes only the local copy; the message given to super at construction stays as it was but
     * is hidden by getMessage.
     */
    public void setMessage(java.lang.String message) {
        this.message = message;
    }

    public Integer getExCode() {
        return exCode;
    }

    public void setExCode(Integer exCode) {
        this.exCode = exCode;
    }
}
