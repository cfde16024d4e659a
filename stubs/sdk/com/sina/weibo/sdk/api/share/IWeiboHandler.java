// Stand-in for the Weibo share SDK's (3.x) IWeiboHandler, which no registry serves.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
