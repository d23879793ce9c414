/*
 * Parses compiler command-line arguments against a fixed table of option descriptors, recording
 * for each option whether it appeared and which values it received. The constructor builds the
 * table, runs parseArgs, then shrinks each value list to its used length. Callers then query by
 * key through isSet, getValue and getValues, which all resolve the key with getConfig's prefix
 * match. A value is either glued to the flag, as in -Ofoo, or taken from the following non-dash
 * arguments, and a bare argument is the single model file.
 */
package com.zensatec.compiler.driver;

import com.zensatec.compiler.driver.exceptions.SyntaxException;
import com.zensatec.runtime.util.ArrayIterator;

public class ArgumentParser {
	
	public static final String usage = "Usage: CloudC model [ -Hhost -Iinclude -Ddefine -OoutDir -SsrcDir -TtmplDir -pPackage -Pproject.xml -debug -force -t templates .... ]";
	
	/**
	 * Holds one option's settings and its parse result: when concat is true the value is the text
	 * after the option name in the same argument, otherwise the values are the following
	 * arguments; maxArgs bounds how many values fit.
	 */
	public class Config {
		public String option;
		public boolean concat;
		public boolean caseSensitive;
		public int minArgs;
		public int maxArgs;
		public int numberArgs;
		public boolean found;
		public String[] list;
		public String[] exclusions;
		public String getOption() {
			return option;
		}
		public void setOption(String option) {
			this.option = option;
		}
		public boolean isConcat() {
			return concat;
		}
		public void setConcat(boolean concat) {
			this.concat = concat;
		}
		public boolean isCaseSensitive() {
			return caseSensitive;
		}
		public void setCaseSensitive(boolean caseSensitive) {
			this.caseSensitive = caseSensitive;
		}
		public int getMinArgs() {
			return minArgs;
		}
		public void setMinArgs(int minArgs) {
			this.minArgs = minArgs;
		}
		public int getMaxArgs() {
			return maxArgs;
		}
		public void setMaxArgs(int maxArgs) {
			this.maxArgs = maxArgs;
		}
		public int getNumberArgs() {
			return numberArgs;
		}
		public void setNumberArgs(int numberArgs) {
			this.numberArgs = numberArgs;
		}
		public boolean isFound() {
			return found;
		}
		public void setFound(boolean found) {
			this.found = found;
		}
		public String[] getList() {
			return list;
		}
		/**
		 * The list is allocated on the first entry at length maxArgs, and later entries go at
		 * numberArgs, so unused slots remain until the constructor trims them.
		 */
		public void addToList(String entry) {
			if (list == null) {
				list = new String[maxArgs];
				list[0] = entry;
				numberArgs++;
			} else {
				list[numberArgs++] = entry;
			}
		}
		public String[] getExclusions() {
			return exclusions;
		}
		public void setExclusions(String [] exclusions) {
			this.exclusions = exclusions;
		}
		public Config(String option, boolean concat, boolean caseSensitive, int minArgs, int maxArgs, String[] exclusions) {
			this.option = option;
			this.concat = concat;
			this.caseSensitive = caseSensitive;
			this.minArgs = minArgs;
			this.maxArgs = maxArgs;
			this.exclusions = exclusions;
			numberArgs = 0;
			found = false;
			list = null;
		}
		
	}
	public final Config[] options;
	public ArgumentParser(String[] args) throws SyntaxException {
		// Order matters because getConfig returns the first entry whose name is a prefix of the
		// key; for example -Debug resolves to D with value "ebug", since D comes before debug.
		options = new Config[15];
		options[0] = new Config("NAME", true, false, 1, 1, null);
		options[1] = new Config("U",   false,  false, 2, 2, null);
		options[2] = new Config("H",   true,  true, 0, 1, null);
		options[3] = new Config("O",   true,  true, 0, 1, null);
		options[4] = new Config("S",   true,  true, 0, 1, null);
		options[5] = new Config("T",   true,  true, 0, 1, null);
		options[6] = new Config("p",   true,  true, 0, 1, null);
		options[7] = new Config("P",   true,  true, 0, 100, new String[] {"t"});
		options[8] = new Config("I",   true,  true, 0, 100, null);
		options[9] = new Config("D",   true,  true, 0, 100, null);
		options[10] = new Config("t",  false, true, 1, 100,  new String[] {"P"});
		options[11] = new Config("debug",   false, false, 0, 0, null);
		options[12] = new Config("license", false, false, 0, 0, null);
		options[13] = new Config("force",   false, false, 0, 0, null);
		options[14] = new Config("ignoreFields",   false, true, 1, 1, null);
		ArrayIterator arguments = new ArrayIterator(args);
		// With no arguments the usage line is printed and the process exits with status 0 before
		// any parsing.
		if (!arguments.hasNext()) {
			System.out.println(usage);
			System.exit(0);
		}
		parseArgs(arguments);
		String[] newlist = null;
		// For example two -I arguments leave a 100-slot list holding two entries, which becomes a
		// length-2 array, so callers can rely on the length of what getValues returns.
		for (int ii = 0; ii < options.length; ii++) {
			if (options[ii].list != null) {
				if (options[ii].list.length != options[ii].numberArgs) {
					newlist = new String[options[ii].numberArgs];
					System.arraycopy(options[ii].list, 0, newlist, 0, options[ii].numberArgs);
					options[ii].list = newlist;
				}
			}
		}
	}
	public boolean isSet(String key) {
		return getConfig(key).found;
	}
	public String getValue(String key) {
		Config config = getConfig(key);
		return (config.list == null) ? null : config.list[0];
	}
	public String[] getValues(String key) {
		return getConfig(key).getList();
	}

	/**
	 * The key matches by prefix, so the text after the option name can be a concatenated value;
	 * null means no match, so isSet, getValue and getValues expect a key from the table.
	 */
	public Config getConfig(String key) {
		for (int ii = 0; ii < options.length; ii++) {
			if (key.length() < options[ii].option.length())
				continue;
			if (options[ii].caseSensitive) {
				if (options[ii].option.equals(key.substring(0, options[ii].option.length())))
					return options[ii];
			} else {
				if (options[ii].option.equalsIgnoreCase(key.substring(0, options[ii].option.length())))
					return options[ii];
			}
		}
		return null;
	}
	private void parseArgs(ArrayIterator arguments) throws SyntaxException {
		String option = null;
		Config config = null;
		boolean again = false;
		outer:
		do {
			option = (String)arguments.current();
			if (option.startsWith("-")) {
				config = getConfig(option.substring(1, option.length()));
				if (config == null) {
					throw new SyntaxException("CloudC Error: Invalid option \"" + option + "\"", usage);
				}
				config.setFound(true);
				checkExclusions(config);
				if (!config.concat) {
					// Following arguments are consumed until maxArgs is reached or the input ends;
					// with maxArgs 0, as for -debug, none are consumed.
					while (config.numberArgs < config.maxArgs && arguments.hasNext()) {
						String additional = (String)arguments.next();
						if (additional.startsWith("-")) {
							// the next option is now current; parse it in the next pass
							again = true;
							// Continue jumps to the loop test with again true, which skips the
							// trailing advance so the dash argument is not consumed.
							continue outer;
						}
						config.addToList(additional);
					}
				} else {
					// Each concat occurrence adds one value, so -O given twice exceeds its maxArgs
					// of 1, while -I may repeat up to 100 times.
					if (config.numberArgs >= config.maxArgs) {
						throw new SyntaxException("CloudC Error: Option \"" + option + "\" given too many times. ", usage);
					}
					// The dash and the option name are stripped, so -Ifoo stores foo.
					config.addToList(option.substring(1+config.option.length()));
				}
			} else {
				// A non-dash argument is the model file, and a second one is rejected.
				config = getConfig("NAME");
				if (config.found) {
					throw new SyntaxException("CloudC Error: Multiple input files specified. " +
							"\"" + option + "\" and " +
							"\"" + config.list[0] + "\"", usage);
				}
				config.setFound(true);
				config.addToList(option);
			}
			if (arguments.hasNext()) {
				arguments.next();
				again = true;
			} else {
				again = false;
			}
		} while (again);
		if (!isSet("NAME")) {
			throw new SyntaxException("CloudC Error: Model file not specified! " + "\"", usage);
		}
		
	}
	/**
	 * Only options already seen count, so with P and t excluding each other, -P then -t fails on
	 * -t and the reverse order fails on -P.
	 */
	private void checkExclusions(Config config) throws SyntaxException {
		String[] exclusions = config.getExclusions();
		if (exclusions == null)
			return;
		for (int ii = 0; ii < exclusions.length; ii++) {
			if (isSet(exclusions[ii])) {
				throw new SyntaxException("CloudC Error: The following options are mutually exclusive " + 
						"\"" + config.option + "\" and " +
						"\"" + exclusions[ii] + "\"", usage);
			}
		}
		
	}
}
