package com.melsaria.loan.base64;

import java.io.IOException;

/**
 * Exception to signal that the input stream has been exhausted.
 *
 */
public class CEStreamExhausted extends IOException {
}
