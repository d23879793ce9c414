/*
 * Turns the values held by an ArgumentParser into the typed inputs the driver needs: files and
 * directories, resources, a package expression, a user and password pair, and value arrays. Each
 * argumentParse method takes the parser explicitly and reads one option. Most of them return null
 * when their option is absent. For a present option they check that the named file or directory
 * exists and throw ArgumentParserException, mostly prefixed with driverName, when it does not.
 * Templates fall back from a -T directory to the bundled templates resource loaded through
 * CompilerClassLoader.
 */
package com.zensatec.compiler.driver;

import com.zensatec.compiler.CompilerClassLoader;
import com.zensatec.compiler.driver.exceptions.ArgumentParserException;
import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.NullLiteralExpr;
import com.zensatec.compiler.util.FileName;
import com.zensatec.runtime.util.Pair;
import com.zensatec.runtime.util.resource.FileResource;
import com.zensatec.runtime.util.resource.Resource;
import com.zensatec.runtime.util.resource.ResourceFactory;
import com.zensatec.runtime.util.resource.ResourceType;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;

public class DriverArguments {

	public String driverName = "drivercc";
	
	// cache the results of the parse.
	protected ArgumentParser parsedArgs = null;

	public DriverArguments() {
	}

	public static String[] checkDefines(String[] defines) {
		return defines;
	}
	public void setParsedArgs(ArgumentParser parsedArgs) {
		this.parsedArgs = parsedArgs;
	}

	public String[] argumentParseDefines(ArgumentParser parsedArgs) {
		if (parsedArgs.isSet("D")) {
			return parsedArgs.getValues("D");
		} else {
			return null;
		}
	}
	public boolean argumentParseDebug(ArgumentParser parsedArgs) {
		return parsedArgs.isSet("debug");
	}
	public boolean argumentParseForce(ArgumentParser parsedArgs) {
		return parsedArgs.isSet("force");
	}
	public boolean argumentParseLicense(ArgumentParser parsedArgs) {
		return parsedArgs.isSet("license");
	}
	public FileName argumentParseProjectFile(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		// The parse requires the model file, so NAME holds a path here and only its existence is
		// checked.
		FileName filename = new FileName(parsedArgs.getValue("NAME"));
		if (!filename.exists()) 
			throw new ArgumentParserException(driverName + " Error: Project not found? :" + parsedArgs.getValue("NAME"));
		return filename;
	}
	public File argumentParseOutDir(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		// An absent -O yields null rather than a default, while a path that is given must be an
		// existing directory.
		File outDir = (parsedArgs.isSet("O")) ? new File(parsedArgs.getValue("O")) : null;
		if ((outDir != null) && ((!outDir.exists()) || (!outDir.isDirectory()))) {
			throw new ArgumentParserException(driverName + " Error: Output directory not found? :" + outDir.getAbsolutePath());
		}
		return outDir;
	}
	public File argumentParseSrcDir(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		File srcDir = (parsedArgs.isSet("S")) ? new File(parsedArgs.getValue("S")) : null;
		if ((srcDir != null) && ((!srcDir.exists()) || (!srcDir.isDirectory()))) {
			throw new ArgumentParserException(driverName + " Error: Source directory not found? :" + srcDir.getAbsolutePath());
		}
		return srcDir;
	}
	public String  argumentParseHost(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		return (parsedArgs.isSet("H")) ? parsedArgs.getValue("H") : null;
	}
	public Pair<String, String> argumentParseUser(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		Pair<String, String> pair = null;
		if (parsedArgs.isSet("U")) {
			// -U takes up to two following arguments but stops at the next dash argument, so -U
			// name -debug leaves one value and is rejected here.
			String[] userpw = parsedArgs.getValues("U");
			if (userpw == null || userpw.length < 2) {
				throw new ArgumentParserException(driverName + " Error: -U without user and password?");
			}
			pair = Pair.of(userpw[0], userpw[1]);
		}
		return pair;
	}
	
	public Resource argumentParseTmplDir(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		File dir = (parsedArgs.isSet("T")) ? new File(parsedArgs.getValue("T")) : null;
		if ((dir != null) && ((!dir.exists()) || (!dir.isDirectory()))) {
			throw new ArgumentParserException(driverName + " Error: Tmpl directory not found? :" + dir.getAbsolutePath());
		}
		Resource resource = null;
		try {
			// Without -T the bundled templates are used; if loading them fails the exception is
			// swallowed and null is returned, and argumentParseTemplates then loads them again.
			if (dir == null) {
				resource = getTemplateDir();
			} else {
				resource = new FileResource(dir);
			}
		} catch (ArgumentParserException ape) {}
		
		return resource;
	}

	public Resource getTemplateDir() throws ArgumentParserException {
		try {
			// Any failure inside the try, including the not-found exception thrown just below, is
			// caught and rethrown with the internal-error message.
			Resource resource = CompilerClassLoader.loadResource("templates");
			if (resource == null) 
				throw new ArgumentParserException("templates directory not found?");
			return resource;
		} catch (Exception e) {
			throw new ArgumentParserException("Internal Error: CompilerLoaderClass failed.");
		}
	}
	public Expr argumentParsePackage(ArgumentParser parsedArgs, File srcDir, File outDir) {
		Expr package_;
		if (parsedArgs.isSet("p")) {
			// An explicit -p value wins; otherwise the package is derived from the source and
			// output directories.
			package_ = Package.valueOf(parsedArgs.getValue("p"));
		} else {
			package_ = getPackage(srcDir, outDir);
		}
		return package_;
	}

	public Expr getPackage(File srcDir, File outDir) {
		// The null literal is the result when Package reports a SyntaxException, so callers
		// receive an expression rather than an exception.
		Expr package_ = NullLiteralExpr.Null;
		Package thePackage = new Package(srcDir, outDir);
		try {
			package_ = thePackage.getPackage();

		} catch (SyntaxException se) {

		}
		return package_;
	}
	public FileResource argumentParseIgnoresFields(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		File ignorefile = null;
		String ignorefilename = null;
		// -ignoreFields takes its value from the next argument, and that path must name a
		// directory.
		if (parsedArgs.isSet("ignoreFields")) {
			ignorefilename = parsedArgs.getValue("ignoreFields");
		} else {
			return null;
		}
		FileResource fileResource = null;
		if (ignorefilename == null) {
			throw new ArgumentParserException(driverName + " Error: -ignoreFields without file?");
		}
		ignorefile = new File(ignorefilename);
		fileResource = new FileResource(ignorefile);
		if (!fileResource.isDirectory()) {
			throw new ArgumentParserException("CloudC Error: Ignore Fields directory not found? " + ignorefilename);
		}
		return fileResource;
	}
	public Resource [] argumentParseTemplates(Resource tmplDir, ArgumentParser parsedArgs) 
		throws ArgumentParserException {

		Resource[] templates = null;
		String[] members = null;
		Resource member = null;
		if (parsedArgs.isSet("t")) {
			members = parsedArgs.getValues("t");
			if (members == null)  {
				throw new ArgumentParserException(driverName + " Error: -t without template?");
			}
			// tmplDir is null when argumentParseTmplDir could not load the bundled templates, so
			// loading is retried here and a failure now propagates.
			if (tmplDir == null) {
				tmplDir = getTemplateDir();
			}
			templates = new Resource[members.length];
			for (int ii = 0; ii < members.length; ii++) {
				// Each name is looked up in tmplDir first, and the bundled copy is tried only when
				// the member is missing and tmplDir is not the bundled templates. A member that
				// exists but is not a file is rejected without trying the bundled copy, and the
				// error message names tmplDir's path.
				member = tmplDir.getMember(members[ii]);
				if ((member == null) || 
					(!member.isFile())) {
					if ((member == null) && (!tmplDir.equals(getTemplateDir()))) {
						member = getTemplateDir().getMember(members[ii]);
					}
					if ((member == null) ||
						(!member.isFile())) {
						throw new ArgumentParserException("CloudC Error: Template file not found? " + tmplDir.getPath() + "/" + members[ii]);
					}
				}
				templates[ii] = member;
			}
		}
		return templates;
	}
	public Resource [] argumentParseIncludes(ArgumentParser parsedArgs) 
		throws ArgumentParserException {
		String[] directories = null;
		Resource[] includes = null;
		if (parsedArgs.isSet("I")) {
			directories = parsedArgs.getValues("I");
			// Each -I value becomes a file resource that must exist and be a directory, and the
			// first bad entry aborts the whole list.
			includes = new Resource[directories.length];
			for (int ii = 0; ii < directories.length; ii++) {
				try {
					includes[ii] = ResourceFactory.valueOf(directories[ii], ResourceType.File);
					if ((!includes[ii].exists()) ||
						(!includes[ii].isDirectory())) {
						throw new ArgumentParserException(driverName + " Warning: Include directory not found? " + directories[ii]);
					}
				} catch (MalformedURLException mfe) {
					throw new ArgumentParserException(driverName + " Warning: Include directory malformed url: " + directories[ii]);						
				} catch (FileNotFoundException fnfe) {
					throw new ArgumentParserException(driverName + " Warning: Include directory not found? " + directories[ii]);						
				}
			}
		}
		return includes;
	}
	public String[] argumentParseProjectXml(ArgumentParser parsedArgs) {
		if (parsedArgs == null) {
			return null;
		}
		// The -P values come back as parsed, and parsing has already made them exclusive with -t.
		return (parsedArgs.isSet("P")) ? parsedArgs.getValues("P") : null;
	}
}
