/*
 * Version 1 message envelope that adds, to the base class's version, method, message type and
 * WebSocket exception, one slot for each kind of V1 document and one for a CloudCompilerException.
 * The slots are plain references with no checks or copies, and each starts null. The top-level
 * codec relies on the constructor's version of 1 to choose the V1 codec, which passes this object
 * to its XDR marshaller.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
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

public class CloudCEnvelope_V1 extends CloudCEnvelope{
 
    public CloudCEnvelope_V1 () {
        // Encoding dispatches on this value; if it were changed, the top-level encoder would write
        // the new number and no body.
        version = 1;
    }
    
    /**
     * Holds the concrete CloudCompilerException type, the same one the JSON marshaller creates
     * when decoding.
     */
    protected CloudCompilerException cloudCompilerException;
    /**
     * Each document slot from here on is independent; the envelope never checks a slot against the
     * method field or against the other slots.
     */
    protected InitializeDocument_V1 initializeDocument_V1;
    protected InitializeResponseDocument_V1 initializeResponseDocument_V1;
    protected CommandlineDocument_V1 commandlineDocument_V1;
    protected CommandlineResponseDocument_V1 commandlineResponseDocument_V1;
    protected ParseDocument_V1 parseDocument_V1;
    protected CheckResponseDocument_V1  checkResponseDocument_V1;
    protected SendTemplatesDocument_V1 sendTemplatesDocument_V1;
    protected GenerateFileListResponseDocument_V1 generateFileListResponseDocument_V1;
    protected GenerateDocument_V1 generateDocument_V1;
    protected GenerateResponseDocument_V1 generateResponseDocument_V1;
    protected GetResultsResponseDocument_V1 getResultsResponseDocument_V1;

    /**
     * @return the cloudCompilerException
     */
    public CloudCompilerException getCloudCompilerException() {
        // Returns the stored exception itself, not a copy, so changes made through it are visible
        // in this envelope.
        return cloudCompilerException;
    }

    /**
     * @param cloudCompilerException the cloudCompilerException to set
     */
    public void setCloudCompilerException(CloudCompilerException cloudCompilerException) {
        // Passing null clears the slot; nothing else in the envelope changes.
        this.cloudCompilerException = cloudCompilerException;
    }

    /**
     * @return the initializeDocument_V1
     */
    public InitializeDocument_V1 getInitializeDocument_V1() {
        // Returns null when no initialize document has been stored.
        return initializeDocument_V1;
    }

    /**
     * @param initializeDocument_V1 the initializeDocument_V1 to set
     */
    public void setInitializeDocument_V1(InitializeDocument_V1 initializeDocument_V1) {
        // Replaces any earlier document outright; nothing is merged.
        this.initializeDocument_V1 = initializeDocument_V1;
    }

    /**
     * @return the initializeResponseDocument_V1
     */
    public InitializeResponseDocument_V1 getInitializeResponseDocument_V1() {
        return initializeResponseDocument_V1;
    }

    /**
     * @param initializeResponseDocument_V1 the initializeResponseDocument_V1 to set
     */
    public void setInitializeResponseDocument_V1(InitializeResponseDocument_V1 initializeResponseDocument_V1) {
        // Stores the caller's object as is, so later edits to it show through this envelope.
        this.initializeResponseDocument_V1 = initializeResponseDocument_V1;
    }

    /**
     * @return the commandlineDocument_V1
     */
    public CommandlineDocument_V1 getCommandlineDocument_V1() {
        return commandlineDocument_V1;
    }

    /**
     * @param commandlineDocument_V1 the commandlineDocument_V1 to set
     */
    public void setCommandlineDocument_V1(CommandlineDocument_V1 commandlineDocument_V1) {
        // Setting this does not clear any other slot, so several documents can sit in one envelope
        // at once.
        this.commandlineDocument_V1 = commandlineDocument_V1;
    }

    /**
     * @return the commandlineResponseDocument_V1
     */
    public CommandlineResponseDocument_V1 getCommandlineResponseDocument_V1() {
        return commandlineResponseDocument_V1;
    }

    /**
     * @param commandlineResponseDocument_V1 the commandlineResponseDocument_V1 to set
     */
    public void setCommandlineResponseDocument_V1(CommandlineResponseDocument_V1 commandlineResponseDocument_V1) {
        // No validation happens here; a null argument simply empties the slot.
        this.commandlineResponseDocument_V1 = commandlineResponseDocument_V1;
    }

    /**
     * @return the parseDocument_V1
     */
    public ParseDocument_V1 getParseDocument_V1() {
        // Gives back the same object last passed to setParseDocument_V1, or null.
        return parseDocument_V1;
    }

    /**
     * @param parseDocument_V1 the parseDocument_V1 to set
     */
    public void setParseDocument_V1(ParseDocument_V1 parseDocument_V1) {
        // Storing a document does not change the method field; callers set that separately through
        // setMethod.
        this.parseDocument_V1 = parseDocument_V1;
    }

    /**
     * @return the checkResponseDocument_V1
     */
    public CheckResponseDocument_V1 getCheckResponseDocument_V1() {
        return checkResponseDocument_V1;
    }

    /**
     * @param checkResponseDocument_V1 the checkResponseDocument_V1 to set
     */
    public void setCheckResponseDocument_V1(CheckResponseDocument_V1 checkResponseDocument_V1) {
        // Overwrites the previous check-response reference, if any.
        this.checkResponseDocument_V1 = checkResponseDocument_V1;
    }

    /**
     * @return the sendTemplatesDocument_V1
     */
    public SendTemplatesDocument_V1 getSendTemplatesDocument_V1() {
        return sendTemplatesDocument_V1;
    }

    /**
     * @param sendTemplatesDocument_V1 the sendTemplatesDocument_V1 to set
     */
    public void setSendTemplatesDocument_V1(SendTemplatesDocument_V1 sendTemplatesDocument_V1) {
        // Setting this slot does not change how the stream is closed; the V1 encoder decides that
        // from the method field alone.
        this.sendTemplatesDocument_V1 = sendTemplatesDocument_V1;
    }

    /**
     * @return the generateFileListResponseDocument_V1
     */
    public GenerateFileListResponseDocument_V1 getGenerateFileListResponseDocument_V1() {
        return generateFileListResponseDocument_V1;
    }

    /**
     * @param generateFileListResponseDocument_V1 the generateFileListResponseDocument_V1 to set
     */
    public void setGenerateFileListResponseDocument_V1(GenerateFileListResponseDocument_V1 generateFileListResponseDocument_V1) {
        // Plain assignment with no copying of the file list document.
        this.generateFileListResponseDocument_V1 = generateFileListResponseDocument_V1;
    }

    /**
     * @return the generateDocument_V1
     */
    public GenerateDocument_V1 getGenerateDocument_V1() {
        return generateDocument_V1;
    }

    /**
     * @param generateDocument_V1 the generateDocument_V1 to set
     */
    public void setGenerateDocument_V1(GenerateDocument_V1 generateDocument_V1) {
        // This assignment drops any earlier generate document from the envelope.
        this.generateDocument_V1 = generateDocument_V1;
    }

    /**
     * @return the generateResponseDocument_V1
     */
    public GenerateResponseDocument_V1 getGenerateResponseDocument_V1() {
        return generateResponseDocument_V1;
    }

    /**
     * @param generateResponseDocument_V1 the generateResponseDocument_V1 to set
     */
    public void setGenerateResponseDocument_V1(GenerateResponseDocument_V1 generateResponseDocument_V1) {
        // Only a reference is kept, so the same document can also be held elsewhere.
        this.generateResponseDocument_V1 = generateResponseDocument_V1;
    }

    /**
     * @return the getResultsResponseDocument_V1
     */
    public GetResultsResponseDocument_V1 getGetResultsResponseDocument_V1() {
        // Returns the current reference, which is null when nothing has been stored.
        return getResultsResponseDocument_V1;
    }

    /**
     * @param getResultsResponseDocument_V1 the getResultsResponseDocument_V1 to set
     */
    public void setGetResultsResponseDocument_V1(GetResultsResponseDocument_V1 getResultsResponseDocument_V1) {
        // The last assignment wins, and an earlier results document is no longer reachable through
        // this envelope.
        this.getResultsResponseDocument_V1 = getResultsResponseDocument_V1;
    }
}
