/*
 * Parses a command-line array against option definitions that a subclass supplies through
 * getOptions. parse walks the arguments once and matches each dash token to a Config by prefix,
 * collecting its values into that Config; bare tokens go to the first Config. It then trims each
 * value list to its filled length. Lookups such as isSet and getValues read those same Config
 * objects back, so getOptions must return the same instances on every call and parse must run
 * before any lookup.
 */
package com.zensatec.runtime.util;

public abstract class ArgumentParser {

    private String[] args;

    public static class SyntaxException extends Exception {
        public SyntaxException(String message) {
            super(message);
        }
    }
    /**
     * Describes one option and also records what parsing found for it. concat means the value is
     * attached to the option token itself, as in -Dname.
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
         * The first entry allocates a list of maxArgs slots. The array never grows, so callers
         * keep numberArgs below maxArgs before adding.
         */
        public void addToList(String entry) {
            if (list == null) {
                list = new String[maxArgs];
                list[0] = entry;
                numberArgs++;
                return;
            }
            list[numberArgs++] = entry;
        }
        public String[] getExclusions() {
            return exclusions;
        }
        public void setExclusions(String[] exclusions) {
            this.exclusions = exclusions;
        }

        public Config(String option,
                      boolean concat,
                      boolean caseSensitive,
                      int minArgs,
                      int maxArgs,
                      String[] exclusions) {

            this.option = option;
            this.concat = concat;
            this.caseSensitive = caseSensitive;
            this.minArgs = minArgs;
            this.maxArgs = maxArgs;
            this.exclusions = exclusions;

            this.numberArgs = 0;
            this.found = false;
            this.list = null;

        }

    }
    protected abstract Config[] getOptions();

    public ArgumentParser(String[] args) {
        this.args = args;
    }

    public void parse() throws SyntaxException {

        ArrayIterator arguments = new ArrayIterator(args);
        parseArgs(arguments);

        // truncate unused args
        String[] newlist = null;
        // With maxArgs 5 and two values given, the list shrinks to length 2, so getValues returns
        // only the values seen.
        Config[] options = getOptions();
        for (int ii = 0; ii < options.length; ii++) {
            if ((options[ii].list != null) &&
                (options[ii].list.length != options[ii].numberArgs)) {
                newlist = new String[options[ii].numberArgs];
                System.arraycopy(options[ii].list,
                                 0,
                                 newlist,
                                 0,
                                 options[ii].numberArgs);
                options[ii].list = newlist;
            }
        }

    }

    public boolean isSet(String key) {
        return getConfig(key).found;
    }

    /**
     * Needs an option that collected at least one value.
     */
    public String getValue(String key) {
        return getConfig(key).list[0];
    }

    public String[] getValues(String key) {
        return getConfig(key).getList();
    }

    /**
     * Matches when the key starts with an option's name, checks options in getOptions order and
     * returns the first hit, or null when none matches. With options "o" then "out", the key
     * "output" returns "o".
     */
    public Config getConfig(String key) {

        Config[] options = getOptions();
        for (int ii = 0; ii < options.length; ii++) {
            if (key.length() < options[ii].option.length()) {
                continue;
            }
            if (options[ii].caseSensitive) {
                if (options[ii].option.equals(key.substring( 0,
                        options[ii].option.length() ))) {
                    return options[ii];
                }
            }
            else {
                if (options[ii].option.equalsIgnoreCase(key.substring(0,
                        options[ii].option.length()))) {
                    return options[ii];
                }
            }
        }
        return null;
    }

    private void parseArgs(ArrayIterator arguments) throws SyntaxException {

        // current() returns the element last handed out by next(), so this first next() makes the
        // first argument current.
        boolean again = arguments.hasNext();
        if (again) {
            arguments.next();
        } // point to first
        nextArg:
        while (again) {

            String additional;
            String option =
                (String) arguments.current();
            if (option.startsWith("-")) {
                // Drops the dash and resolves the rest by prefix, so "-Dname" can match an option
                // named D.
                Config config = getConfig(option.substring( 1, option.length() ));
                if (config == null) {
                    throw new SyntaxException("Error: Invalid option \"" +
                                              option + "\"");
                }
                config.setFound(true);
                if (config.concat) {
                    if (! (config.numberArgs < config.maxArgs)) {
                        throw new SyntaxException("Max args exceeded");
                    }
                    // The value is whatever follows the dash and the option name: option D with
                    // token "-Dname" stores "name".
                    config.addToList( option.substring(
                            1 + config.option.length() ));
                }
                else {
                    // Takes the following tokens until maxArgs is reached or another dash token
                    // appears. For "-o a -v" with maxArgs 2, "a" is stored and "-v" becomes
                    // current. Continuing the outer loop skips the advance at its bottom, so "-v"
                    // is processed next rather than lost.
                    while ( (config.numberArgs < config.maxArgs) &&
                           arguments.hasNext()) {
                        additional = (String) arguments.next();
                        // the next option is already current, handle it without advancing
                        if (additional.startsWith("-")) continue nextArg;
                        config.addToList(additional);
                    }
                }

            }
            else {

                // Positional arguments always go to the first configured option, which must still
                // have room; when it is full a SyntaxException is raised.
                Config config = getOptions()[0];
                config.setFound(true);
                if (! (config.numberArgs < config.maxArgs)) {
                    throw new SyntaxException("Max args exceeded");
                }
                config.addToList(option);
                while ( (config.numberArgs < config.maxArgs) &&
                       arguments.hasNext()) {
                    additional = (String) arguments.next();
                    if (additional.startsWith("-")) continue nextArg;
                    config.addToList(additional);
                }
            }
            again = arguments.hasNext();
            if (again) {
                arguments.next();
            } // point to next
        } // while
    }
}
