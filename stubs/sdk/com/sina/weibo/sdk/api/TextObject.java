// Stand-in for the Weibo share SDK's (3.x) text object, which no registry serves: the text of a post.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
