// Stand-in for the Weibo share SDK's (3.x) WeiboMultiMessage, which no registry serves: what a post holds.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
