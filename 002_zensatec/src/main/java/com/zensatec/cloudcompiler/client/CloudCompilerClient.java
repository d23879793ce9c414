/*
 * Compiles a model on a remote compiler service from the command line. execute parses the
 * arguments and fills in any missing output or source directory, appending each derived value to
 * args as -O or -S so the server later receives the same command line. It then connects and hands
 * off to cloudCompilerExecute, which runs the steps in order over one connection: initialize, send
 * the command line, stream the preprocessed model, semantic check, template sync, file stats,
 * generate, and unzip the results. Each protected step takes the client explicitly and calls the
 * inherited CloudCClient method of the same name, printing progress to the console.
 */
package com.zensatec.cloudcompiler.client;

import com.zensatec.cloudcompiler.client.util.Redirect;
import com.zensatec.cloudcompiler.cloudc.client.CloudCClient;
import com.zensatec.cloudcompiler.cloudc.common.CloudCVersion;
import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.enums.ExceptionLevel;
import com.zensatec.cloudcompiler.cloudc.common.enums.FileStat;
import com.zensatec.cloudcompiler.common.files.FileTree;
import com.zensatec.cloudcompiler.common.files.FileTreeException;
import com.zensatec.cloudcompiler.common.zip.ZipStream;
import com.zensatec.compiler.cpp.Cpp;
import com.zensatec.compiler.driver.ArgumentParser;
import com.zensatec.compiler.driver.DriverArguments;
import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.compiler.util.FileName;
import com.zensatec.runtime.RuntimeClassLoader;
import com.zensatec.runtime.util.ArrayHelper;
import com.zensatec.runtime.util.ArrayIterator;
import com.zensatec.runtime.util.FileHelper;
import com.zensatec.runtime.util.Pair;
import com.zensatec.runtime.util.SimpleStringCipher;
import com.zensatec.runtime.util.asserts.Assert;
import com.zensatec.runtime.util.resource.FileResource;
import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.webrpc.exception.WebRpcClientException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.websocket.DeploymentException;

public class CloudCompilerClient extends CloudCClient {
	/**
	 * Usage text attached to every SyntaxException thrown here and by
	 * StreamingCloudCompilerClient.
	 */
	public static final String usage = "Usage: CloudCompilerClient model -U user pw [ -Iinclude -Ddefine -OoutDir -SsrcDir -force ]"; 	
	
	/**
	 * Delegates to execute and discards any SyntaxException it declares; execute prints its own
	 * diagnostics.
	 */
	public static void main(String[] args) {
		try {
			execute(args);
		} 
		catch (SyntaxException ex) {}
	}
	/**
	 * 
	 * @param args
	 * @throws SyntaxException
	 */
	public static void
	execute(String[] args) throws SyntaxException {
		// Declared outside the inner try so its finally block can disconnect whatever connection
		// was opened.
		CloudCompilerClient client = null;
		try { 
			if (args.length == 0) {
				throw new SyntaxException("No arguments? ",usage);
			}
			DriverArguments driver = new DriverArguments();
			driver.driverName = "CloudCompiler";
			ArgumentParser parsedArgs = new ArgumentParser(args);
			FileName modelname = driver.argumentParseProjectFile(parsedArgs);
			FileResource modelResource = new FileResource(modelname);
			driver.argumentParseDebug(parsedArgs);
			driver.argumentParseForce(parsedArgs);
			String 	      host = driver.argumentParseHost(parsedArgs);
			File       outDir = driver.argumentParseOutDir(parsedArgs);
			File       srcDir = driver.argumentParseSrcDir(parsedArgs);
			// With neither -O nor -S, output goes to the current directory, and a matching -O is
			// appended so the command line sent by commandline agrees with what is used locally.
			if (outDir == null && srcDir == null ) {
				outDir = new File(".");
				args = (String[])ArrayHelper.resize(args, args.length+1);	
				args[args.length-1] = "-O"+outDir.getPath();
			}
			else if (outDir == null && srcDir != null) {
				try {
					// A source directory of '.' keeps output in '.'; any other source directory
					// puts output in whatever FileHelper.getParentFile returns for it.
					if (srcDir.getPath().equals(".")) {
						outDir = new File(".");
					}
					else {
						outDir = FileHelper.getParentFile(srcDir);
					}
					args = (String[])ArrayHelper.resize(args, args.length+1);	
					args[args.length-1] = "-O"+outDir.getPath();
				} catch (FileNotFoundException ex) {
					// A source directory that cannot be resolved ends execute before any
					// connection is made.
					System.out.println("FileNotFoundException: srDir "+srcDir+" not found?");
					return;
				}			
			}
			// Also reached after the first branch set outDir to '.', so -S can be derived there
			// too; it is appended only when getSrcDir returns a directory.
			if (outDir != null && srcDir == null) {
				srcDir = FileHelper.getSrcDir(outDir);
				if (srcDir != null) {
					args = (String[]) ArrayHelper.resize(args, args.length+1);	
					args[args.length-1] = "-S"+srcDir.getPath();
				}
			}
			String[]       defines = DriverArguments.checkDefines(driver.argumentParseDefines(parsedArgs));
			Resource[]    includes = driver.argumentParseIncludes(parsedArgs);
			Resource       tmplDir = driver.argumentParseTmplDir(parsedArgs);
			Resource[]   templates = driver.argumentParseTemplates(tmplDir,parsedArgs);
			driver.argumentParseProjectXml(parsedArgs);
			Pair<String,String> userpwPair    = driver.argumentParseUser(parsedArgs);
			String user = (userpwPair!=null) ? userpwPair.first  : null;
			String pw   = (userpwPair!=null) ? userpwPair.second : null; 
			// srcDir can still be null here when only -O was given and getSrcDir found nothing.
			if (srcDir==null) {
				throw new SyntaxException("-SsrcDir must be specified for this driver.\n",usage);
			}
			if (!srcDir.exists()) {
				throw new SyntaxException("-S"+srcDir.getPath()+" does not exist? Maybe -S. if not generating Java.\n",usage);
			}
			if (tmplDir != null && !tmplDir.exists()) {
				throw new SyntaxException("-TtmplDir  "+tmplDir.getPath()+" doe not exist!\n",usage);
			}
			// Any -t value is rejected; templates reach the server only through the template
			// directory.
			if (templates != null) { 
				throw new SyntaxException("-t templates is not supported by this driver.\n",usage); 
			}
			// A template directory inside a jar, or one whose path contains 'zensatec', is
			// dropped, so sendTemplates does nothing for it.
			if (tmplDir != null && (tmplDir.getPath().startsWith("jar:") || tmplDir.getPath().indexOf("zensatec") != -1))  {
				tmplDir = null; 
			}
			try {
				// With no -H host, cloudCompilerConnect picks a server from the model file's
				// extension.
				client = cloudCompilerConnect(modelname, host); 
				cloudCompilerExecute(client, user, pw, args, modelResource, defines, includes, outDir, tmplDir);
			}
			catch (DeploymentException ex) {
				System.out.println("DeploymentException: "+ex.getMessage()+" Server not running?");
			}
			catch (CloudCompilerException ex) {
				// Error level goes to stderr with its cause chain; Info and Warning print the
				// message between banner lines on stdout; any other level prints nothing.
				switch (ex.getLevel().getEnumeration()) {
				case Error:
					System.err.println("CloudCompilerException: "+ex.getMessage());
					ex.printCauseTrace();
					break;
				case Info:
				case Warning:
					System.out.printf("--------------------------- Exception %s--------------------------------", ex.getLevel().getEnumeration().toString());
					System.out.printf("%s", ex.getMessage());
					System.out.printf("------------------------------------------------------------------------", ex.getLevel().getEnumeration().toString());
					break;
				default:
					break;
				}
			}
			catch (WebRpcClientException ex) {
				System.out.println("WebRpcClientException: "+ex.getMessage());
				ex.printCauseTrace();
			}
			catch (IOException ex) {
				System.out.println("IOException: "+ex.getMessage());
				ex.printStackTrace();
			}
			finally {
				// Runs after success and after every caught failure; errors from disconnect are
				// ignored.
				System.out.println("CloudCompiler: ended.");
				try {
					if (client!=null) {
						client.disconnect();
					}
				} catch (IOException e) {}
			}
		}
		catch (ArgumentParserException e) {
		 	System.err.println("ArgumentParserException: "+e.getMessage());			
		}
		catch (SyntaxException e) {
		 	System.err.println("SyntaxException: "+e.getMessage());			
		}
	}
	/**
	 * 
	 * @param projectFileName
	 * @return
	 * @throws DeploymentException
	 * @throws IOException
	 */
	public static CloudCompilerClient
	cloudCompilerConnect(FileName projectFileName, String hostUrl) throws DeploymentException, IOException {
		// An explicit host is used as the URL unchanged; otherwise a location document is parsed
		// and the latest production release URL for the model's extension is taken. An IOException
		// from that lookup is replaced by one naming the lookup host, without the original cause,
		// and URI syntax errors are wrapped as IOException.
		CloudCompilerClient client = null;
		try {
			String url = null; 
			if (hostUrl != null) {
				url = hostUrl;
			}
			else {
				try {
					Redirect redirect = new Redirect("https://www.cloudcompiler-host.example/cloudcompiler/location.xml");
					redirect.parseLocation();
					url = redirect.getLatestProdReleaseUrl(projectFileName.getExtension());
				}
				catch (IOException ex) {
					throw new IOException("IOException: Communicating with www.cloudcompiler-host.example? ");
				}
			}
			// Connects a fresh instance; the returned client is the one every later step uses.
			client = CloudCClient.connect(new CloudCompilerClient(), url);
		}
		catch (URISyntaxException ex) {
			throw new IOException("URISyntaxException: "+ex.getMessage(), ex);
		}
		return client;
	}	
	/**
	 * 
	 * @param client
	 * @param user (can be null)
	 * @param pw (can be null)
	 * @param modelResource
	 * @param defines
	 * @param includes
	 * @param outDir
	 * @throws IOException
	 * @throws CloudCompilerException
	 */
	private static void
	cloudCompilerExecute(CloudCompilerClient client, 
					     String user, String pw, String[] args, FileResource modelResource, String[] defines, Resource[] includes, File outDir, Resource tmplDir) 
				 throws IOException, CloudCompilerException {

		// Order matters: generate needs the stats from generateFileList, results are unzipped only
		// after generation, and check can exit the JVM before anything is generated or downloaded.
		client.initialize(client, user, pw, modelResource);
		client.commandline(client, args);
		client.parse(client,modelResource,defines,includes);
		client.check(client);
		client.sendTemplates(client, tmplDir);
		List<FileStat> statlist = client.generateFileList(client, outDir);
		client.generate(client, statlist);
		client.getResults(client, outDir);
	}	
	/**
	 * 
	 * @param user
	 * @param pin
	 * @param modelResource
	 * @throws CloudCompilerException
	 */
	protected void
	initialize(CloudCompilerClient client, String user, String pin, FileResource modelResource) throws CloudCompilerException {
		// The domain is the canonical local host name with everything up to its first dot removed,
		// e.g. 'build01.corp.local' gives 'corp.local'; a name without a dot is used whole, and an
		// unknown host leaves 'unknown'.
		String domainName = "unknown";
		try {
			InetAddress addr = InetAddress.getByName(InetAddress.getLocalHost().getHostName());
			String hostnameCanonical = addr.getCanonicalHostName();	
			int begin = hostnameCanonical.indexOf(".");
			if (begin == -1) {
				domainName = hostnameCanonical;
			}
			else {
				domainName = hostnameCanonical.substring(begin+1);
			}
		} 
		catch (UnknownHostException e) {}
		String country = System.getProperty("user.country");
		if (country == null) {
			// Falls back to a fixed two-letter code when the JVM has no user.country property.
			country = "XX";
		}
		try {
			// Only a non-null password is encrypted; any cipher failure becomes an Error-level
			// CloudCompilerException with code 201.
			if (pin != null) {
				pin = SimpleStringCipher.encrypt(pin);
			}
		} 
		catch (Exception ex) {
			System.out.println("CloudCompiler: Internal Error? "+ex.getMessage());
			throw new CloudCompilerException(ExceptionLevel.Error_instance,"client.initialize","Internal Error?",201);
		}
		String clientVersion = CloudCVersion.webapp + "/" + CloudCVersion.rootcontext;
		// Passes the model's file name, not its path, together with the client version built from
		// webapp and root context.
		client.initialize(user, pin, modelResource.getName(), domainName, country, clientVersion);
	}
	/**
	 * 
	 * @param args
	 * @throws CloudCompilerException
	 */
	public Boolean
	commandline(CloudCompilerClient client,String[] args) throws CloudCompilerException {
		// don't send pin over network in clear
		for (int ii = 0; ii < args.length; ii++) {
			// Finds the first -U and overwrites the word two places after it (pw in '-U user pw'),
			// changing the caller's array in place; a -U with fewer than two words after it is
			// left untouched.
			if ( args[ii].equals("-U") && ii+2 < args.length) {
				args[ii+2] = "1234567890";
				break;
			}
		}
		return client.commandline(args);
	}
	/**
	 * 
	 * @param statlist
	 * @throws CloudCompilerException
	 */
	protected void
	generate(CloudCompilerClient client, List<FileStat> statlist) throws CloudCompilerException {
		System.out.println("CloudCompiler: Generating ...");
		// The server returns its console output for the generation, echoed here one line at a
		// time.
		String[] console = client.generate(statlist.toArray(new FileStat[0]));
		Iterator<String> iter = new ArrayIterator(console);
		while (iter.hasNext()) {
			System.out.println(iter.next());
		}
	}

	/**
	 * 
	 * @param client
	 * @param outDir
	 * @return
	 * @throws CloudCompilerException
	 */
	protected List<FileStat>
	generateFileList(CloudCompilerClient client, File outDir) throws CloudCompilerException {
		// The server names the files it will generate; these are stat'ed relative to outDir, and a
		// FileTreeException becomes an Error-level CloudCompilerException with code 202.
		String[] generatedList = client.generateFileList();
		List<FileStat> statlist = null;
		try {
			List<String> list = new ArrayList<String>();
			Iterator<String> iter = new ArrayIterator(generatedList);
			while (iter.hasNext()) {
				list.add(iter.next());
			}
			statlist = FileTree.getFileStats(outDir.getPath(), list);
		} catch (FileTreeException ex) {
			System.err.println("generateFileList() throwing FileTreeException");
			throw new CloudCompilerException(ExceptionLevel.Error_instance,"client.generateFileList() ",ex.getMessage(),202);
		}
		return statlist;
	}

	/**
	 * 
	 * @param client
	 * @throws IOException
	 * @throws CloudCompilerException
	 */
	protected void
	sendTemplates(CloudCompilerClient client, Resource tmplDir) throws IOException, CloudCompilerException {
		// templates
		if (tmplDir != null && !tmplDir.getPath().startsWith("jar:")) {
			// Reached only for a template directory that is not jar-based. The request is
			// announced, the directory is zipped straight onto the session's send stream keeping
			// entries whose path matches tmpl or xml, and sendTemplates_wait blocks until the
			// server finishes. The cast requires tmplDir to be a FileResource.
			System.out.println("CloudCompiler: Syncing templates ..."); 
			OutputStream writer = client.getSession().getBasicRemote().getSendStream();
			client.sendTemplates(writer);
			ZipStream zs = new ZipStream();
			FileResource tmplDirFr = (FileResource)tmplDir;
			zs.zip(writer, tmplDirFr.getURL().getFile(), "^.*(?:tmpl|xml).*", false);
			client.sendTemplates_wait();
			System.out.println("CloudCompiler: Syncing templates OK");
		}
	}
	
	/**
	 * 
	 * @param client
	 * @throws CloudCompilerException
	 */
	protected void
	check(CloudCompilerClient client) throws CloudCompilerException {
		System.out.println("CloudCompiler: SemanticCheck ...");
		String[] checks = client.check();
		// Any check message is printed and ends the JVM with status -1, so no later step and no
		// caller's finally block (including the disconnect in execute) runs.
		if (checks.length != 0) {
			Iterator<String> iter = new ArrayIterator(checks);
			while (iter.hasNext()) {
				System.out.println(iter.next());	
			}
			System.exit(-1);
		}
		else {
			System.out.println("CloudCompiler: SemanticCheck OK");			
		}
	}
	
	/**
	 * 
     * @param client
	 * @param modelResource
	 * @param defines
	 * @param includes
	 * @throws CloudCompilerException
	 * @throws IOException
	 */
	protected void
	parse(CloudCompilerClient client,
		  Resource modelResource, 
		  String[] defines, 
		  Resource[] includes) throws CloudCompilerException, IOException {
		// Streams the model, then blocks in parse_wait for the server's parse result; 'Parsed' is
		// printed before that wait.
		parse_nowait(client, modelResource,defines, includes);
		System.out.println("CloudCompiler: Parsed");
		client.parse_wait();
	}
	/**
	 * 
     * @param client
	 * @param modelResource
	 * @param defines
	 * @param includes
	 * @throws CloudCompilerException
	 * @throws IOException
	 */
	protected void
	parse_nowait(CloudCompilerClient client, Resource modelResource, String[] defines, Resource[] includes) 
		throws CloudCompilerException, IOException {
		// model
        OutputStream outputStream = client.getSession().getBasicRemote().getSendStream();
		// Announces the parse request before the preprocessed model is written to the same send
		// stream.
		client.parse(outputStream);
		System.out.println("CloudCompiler: Parsing ..."); 
		{
			// The include path is the caller's includes followed by the bundled 'model' resource
			// directory, always last; e.g. two -I entries give a three-element array with the
			// bundled directory at index 2.
			Resource modelIncludeDir = RuntimeClassLoader.loadResource("model");
			Assert.assertTrue("model directory not found?", modelIncludeDir != null);
			int n_resources = (includes == null ? 1 : includes.length+1);
			Resource[] resources = new Resource[n_resources];
			if (includes != null) {
				System.arraycopy(includes, 0, resources, 0, includes.length);
			}
			resources[n_resources-1] = modelIncludeDir;
			// The preprocessor writes its output through a writer wrapped around the session send
			// stream.
			preprocessModel(modelResource, resources, defines, new OutputStreamWriter(outputStream));
		}
	}
	
	
	
	/**
	 * 
	 * @param client
	 * @param outDir
	 * @throws IOException
	 * @throws CloudCompilerException
	 */
	protected void 
	getResults(CloudCompilerClient client, File outDir) throws IOException, CloudCompilerException {
		System.out.println("CloudCompiler: Getting  Results ..."); 
		ZipStream zipper = new ZipStream();				
		// The result stream from the server is cast to InputStream and unzipped under outDir's
		// absolute path.
		InputStream instream = (InputStream)client.getResults();
		zipper.unzip(instream, outDir.getAbsolutePath());
	}

	/**
	 * 
	 * @param modelResource
	 * @param includes
	 * @param defines
	 * @param writer
	 */
	protected void 
	preprocessModel(Resource modelResource, Resource[] includes, String[] defines, Writer writer) {
		try { 
			// A preprocessing IOException is printed and ends the JVM with status -1 instead of
			// propagating to parse.
			Cpp.preprocess(modelResource, includes, defines, false, writer); 
		}
		catch (IOException e) {
			System.out.println("CloudCompiler: Error: IOException"+e.getMessage());
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
