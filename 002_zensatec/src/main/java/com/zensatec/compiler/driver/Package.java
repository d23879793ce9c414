package com.zensatec.compiler.driver;

import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.compiler.exprs.Expr;
import com.zensatec.compiler.exprs.IdentifierExpr;
import com.zensatec.compiler.exprs.NullLiteralExpr;
import com.zensatec.compiler.lexinfo.LexicalInfo;
import com.zensatec.compiler.tokens.IdentifierToken;

import java.io.File;
import java.nio.file.Path;

/**
 * The Java package of the generated code: given by name (-p), or the place of
 * the output directory below the source directory.
 */
public class Package {

	private final File srcDir;
	private final File outDir;

	public Package(File srcDir, File outDir) {
		this.srcDir = srcDir;
		this.outDir = outDir;
	}

	/** The package name (com.acme) as an identifier expression. */
	public static Expr valueOf(String name) {
		return new IdentifierExpr(new IdentifierToken(name, LexicalInfo.Internal));
	}

	/**
	 * The directories from the source directory down to the output directory,
	 * joined with '.'; null when they are the same directory.
	 * @throws SyntaxException when a directory is missing or the output directory is not below the source directory.
	 */
	public Expr getPackage() throws SyntaxException {
		if (srcDir == null || outDir == null) {
			throw new SyntaxException("Package: -SsrcDir and -OoutDir are needed. ", ArgumentParser.usage);
		}
		Path src = srcDir.getAbsoluteFile().toPath().normalize();
		Path out = outDir.getAbsoluteFile().toPath().normalize();
		if (!out.startsWith(src)) {
			throw new SyntaxException("Package: " + outDir.getPath() + " is not below " + srcDir.getPath() + ". ", ArgumentParser.usage);
		}
		String relative = src.relativize(out).toString();
		if (relative.isEmpty()) {
			return NullLiteralExpr.Null;
		}
		return valueOf(relative.replace(File.separatorChar, '.'));
	}
}
