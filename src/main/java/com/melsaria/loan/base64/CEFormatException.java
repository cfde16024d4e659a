/*
 * IOException subtype that only passes its message to the superclass, so decode failures reach
 * callers through ordinary IOException handling.
 */
package com.melsaria.loan.base64;

import java.io.IOException;

/**
 * Exception indicating the Base64 character to be decoded was not valid
 */
public class CEFormatException extends IOException {
    /**
     * Create a CEFormatException with the given descriptive message.
     *
     * @param s The detailed message about what went wrong.
     */
    public CEFormatException(String s) {
        super(s);
    }
}
