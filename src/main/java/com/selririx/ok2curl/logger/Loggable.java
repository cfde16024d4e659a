package com.selririx.ok2curl.logger;

/**
 * Output target for log text; implementations decide where messages go.
 */
public interface Loggable {

    /**
     * Logs given text to any kind of output.
     *
     * @param message to be logged out
     */
    void log(String message);

}
