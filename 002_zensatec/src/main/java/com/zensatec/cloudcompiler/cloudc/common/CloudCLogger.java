/*
 * Sets up a family of java.util.logging loggers once, when the class loads, under a common base
 * name with marshall, client and server children that share one handler.
 */
package com.zensatec.cloudcompiler.cloudc.common;

import java.util.logging.Filter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

public class CloudCLogger {
    
    public static final String path = "com.zensatec.cloudcompiler.cloudc";
    
    public static final Logger logger  = Logger.getLogger(path);
    public static final Logger mlogger     = Logger.getLogger(path + ".marshall");
    public static final Logger clogger     = Logger.getLogger(path + ".client");
    public static final Logger slogger     = Logger.getLogger(path + ".server");
    
    static {
        // The filter below rejects records logged directly to the base logger, but records from
        // the children still reach their handlers; turning off parent handlers here keeps those
        // records from also going to the root console.
        logger.setUseParentHandlers(false);

        logger.setFilter(new Filter() {

            @Override
            public boolean isLoggable(LogRecord record) {
                return false;
            }
        });
        SimpleFormatter fmt = new SimpleFormatter();
        StreamHandler sh = new StreamHandler(System.out, fmt) {

            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                // Flushing after every record makes each message appear at once instead of waiting
                // in the handler's buffer.
                flush();
            }
        };
        sh.setLevel(Level.ALL);

        mlogger.addHandler(sh);
        clogger.addHandler(sh);
        slogger.addHandler(sh);
    }
}
