// Stand-in for the Weibo share SDK's (3.x) BaseResponse, which no registry serves: the answer to a
// share request (errCode 0 sent, 1 cancelled, 2 failed), the one field the app reads.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
