/*
 * Drives the same server steps as CloudCompilerClient for callers that supply the model text
 * through a Reader instead of a file. connect parses the arguments, opens the session, stores the
 * settings in fields and sends the command line. The instance methods then reuse those fields:
 * parser_reader streams the model, parse_readerwait waits for the parse, and generate runs check,
 * template sync, file stats, generation and result download. The server URL is built from the
 * host, with localhost and port 8080 as defaults.
 */
package com.zensatec.cloudcompiler.client;

import com.zensatec.cloudcompiler.cloudc.client.CloudCClient;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.compiler.driver.ArgumentParser;
import com.zensatec.compiler.driver.DriverArguments;
import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.compiler.util.FileName;
import com.zensatec.runtime.util.ArrayHelper;
import com.zensatec.runtime.util.FileHelper;
import com.zensatec.runtime.util.resource.FileResource;
import com.zensatec.runtime.util.resource.Resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.util.List;

import javax.websocket.DeploymentException;

public class StreamingCloudCompilerClient extends CloudCompilerClient {
	// connect
	private boolean           debug;
	private boolean           force;
	/**
	 * Filled once by connect and read by parser_reader and generate; after a successful connect
	 * both outDir and srcDir are non-null.
	 */
	private File              outDir;
	private File              srcDir;
	private String[]          defines;
	private Resource[]        includes;
	private Resource          tmplDir;
	private Resource[]        templates_;
	private String[]          projects_;
	private FileName          modelname;
	private FileResource      modelResource;

	protected
	StreamingCloudCompilerClient() {
	}
	
	/**
	 * 
	 * @param args
	 * @return
	 * @throws CloudCompilerException
	 * @throws SyntaxException
	 * @throws ArgumentParserException
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws DeploymentException
	 */
	public static StreamingCloudCompilerClient
	connect(String[] args) throws CloudCompilerException, SyntaxException, ArgumentParserException, IOException, URISyntaxException, DeploymentException {
		
		// Assigned as soon as the session opens so the catch below can disconnect it if any later
		// step fails.
		StreamingCloudCompilerClient client = null;
		try {
			if (args.length == 0) {
				throw new SyntaxException("No arguments? ",usage);
			}
			DriverArguments driver = new DriverArguments();
			driver.driverName = "CloudC";
			ArgumentParser parsedArgs = new ArgumentParser(args);
			System.out.println("CloudCompiler: Connecting ...");
			String host = driver.argumentParseHost(parsedArgs);
			if (host == null) {
				host = "localhost" + ":" + "8080";
			}
			if (host.indexOf(':') == -1) {
				host += ":" + "8080";
			}
			client = CloudCClient.connect(new StreamingCloudCompilerClient(), "ws://" + host + "/cloudcompiler/cloudC");
			client.debug = driver.argumentParseDebug(parsedArgs);
			client.force = driver.argumentParseForce(parsedArgs);				
			// The model name comes from the NAME argument rather than argumentParseProjectFile.
			client.modelname = new FileName(parsedArgs.getValue("NAME"));
			client.modelResource = new FileResource(client.modelname);
			client.outDir = driver.argumentParseOutDir(parsedArgs);
			client.srcDir = driver.argumentParseSrcDir(parsedArgs);
			// The defaults differ from CloudCompilerClient: srcDir is looked up from outDir or
			// '.', then outDir falls back to srcDir's parent or '.', and a still-missing srcDir
			// becomes outDir/src. Each derived value is appended to args as -S or -O.
			if (client.srcDir == null) {
				client.srcDir = FileHelper.getSrcDir( (client.outDir!=null) ? client.outDir : new File("."));
				if (client.srcDir != null) {					
					args = (String[]) ArrayHelper.resize(args, args.length+1);	
					args[args.length-1] = "-S"+client.srcDir.getPath();
				}	
			}
			if (client.outDir == null && client.srcDir != null) {
				client.outDir = FileHelper.getParentFile(client.srcDir);
				args = (String[]) ArrayHelper.resize(args, args.length+1);	
				args[args.length-1] = "-O"+client.outDir.getPath();
			}
			else if (client.outDir == null) {
				client.outDir = new File(".");
				args = (String[]) ArrayHelper.resize(args, args.length+1);	
				args[args.length-1] = "-O"+".";
			}
			if (client.srcDir == null) {
				client.srcDir = FileHelper.toFile(client.outDir,"src");
				args = (String[]) ArrayHelper.resize(args, args.length+1);	
				args[args.length-1] = "-S"+client.srcDir.getPath();
			}
			client.defines = DriverArguments.checkDefines(driver.argumentParseDefines(parsedArgs));
			client.includes = driver.argumentParseIncludes(parsedArgs);
			client.tmplDir = driver.argumentParseTmplDir(parsedArgs);
			client.templates_ = driver.argumentParseTemplates(client.tmplDir,parsedArgs);
			client.projects_ = driver.argumentParseProjectXml(parsedArgs);
			if (client.srcDir==null) {
				throw new SyntaxException("-SsrcDir must be specified for this driver.",usage);
			}
			if (!client.srcDir.exists()) {
				throw new SyntaxException("-S" + client.srcDir.getPath() + " does not exist?",usage);
			}
			if (client.tmplDir != null && !client.tmplDir.exists()) {
				throw new SyntaxException("-TtmplDir  "+client.tmplDir.getPath()+" doe not exist!",usage);
			}
			if (client.templates_ != null) { 
				throw new SyntaxException("-t templates is not supported by this driver.",usage); 
			}
			if (client.tmplDir != null && (client.tmplDir.getPath().startsWith("jar:") || client.tmplDir.getPath().indexOf("zensatec") != -1))  {
				client.tmplDir = null; 
			}
			// Sends the extended args through the inherited one-argument commandline only after
			// every check above has passed.
			client.commandline(args);
			return client;
		}
		catch (Throwable e) {
			// Any failure, including a SyntaxException from validation, closes the opened session
			// before being rethrown, so a caller never holds a half-configured connection.
			if (client != null) {
				client.disconnect();
			}
			throw e;
		}
	}

	public void
	parser_reader(Reader preader) throws CloudCompilerException, IOException {
		// Wraps the Reader in a resource named after the model's absolute path that always reports
		// an existing, readable file, so the preprocessor reads the supplied text through
		// getReader instead of the disk.
		FileResource fileResource = new FileResource(this.modelname.getAbsoluteFile()) { 
				public boolean exists() { return true; } 
				public boolean canRead() { return true; }
				public boolean isFile() { return true; }
				public boolean isDirectory() { return false; }
				public BufferedReader getBufferedReader() throws IOException { 
					return new BufferedReader(this.getReader()); 
				}
		};
		fileResource.setReader(preader);
		// Only starts the parse; parse_readerwait must follow to wait for the server's result.
		this.parse_nowait(this, fileResource, this.defines, this.includes);
	}
	
	public boolean
	parse_readerwait() throws CloudCompilerException {
		// Returns true whenever parse_wait returns; a failed parse surfaces as
		// CloudCompilerException instead.
		parse_wait();
		return true;
	}
	
	public void
	generate() throws CloudCompilerException, IOException {
		// The same sequence cloudCompilerExecute runs after parsing, using the settings stored by
		// connect; check can end the JVM before generation.
		this.check(this);
		this.sendTemplates(this, this.tmplDir);
		List<FileStat> statlist = this.generateFileList(this,this.outDir);
		this.generate(this, statlist);
		this.getResults(this,this.outDir);
	}
}
