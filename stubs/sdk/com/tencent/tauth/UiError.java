// Stand-in for the QQ open SDK's com.tencent.tauth.UiError, which no registry serves. The app reads
// nothing of the error, so it keeps nothing of what it is given.
package com.tencent.tauth;

public class UiError {
    public UiError(int errorCode, String errorMessage, String errorDetail) {
    }
}
