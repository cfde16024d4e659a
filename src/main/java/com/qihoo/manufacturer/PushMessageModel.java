/*
 * Holder for one push event with public fields, passed between components as intent extras.
 * writeTo and readFrom use the same nine keys, so a field added to one must be added to the other.
 * parseNotification fills title, description and content from a JSON notification.
 */
package com.qihoo.manufacturer;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/** One push event as the app receives it. */
public class PushMessageModel {
    public String messageSource;
    public String messageType;
    public String messageId;
    public String alias;
    public boolean aliasSuccess;
    public String content;
    public int passThrough;
    public String title;
    public String description;

    /** A notification payload: {"title", "description", ...}; the whole JSON is the content. */
    public void parseNotification(String notification) throws JSONException {
        JSONObject json = new JSONObject(notification);
        // optString gives "" for a missing key, so title and description are never null after a
        // parse. Bad JSON throws JSONException before any field changes.
        title = json.optString("title");
        description = json.optString("description");
        content = notification;
    }

    void writeTo(Intent intent) {
        intent.putExtra("messageSource", messageSource);
        intent.putExtra("messageType", messageType);
        intent.putExtra("messageId", messageId);
        intent.putExtra("alias", alias);
        intent.putExtra("aliasSuccess", aliasSuccess);
        intent.putExtra("content", content);
        intent.putExtra("passThrough", passThrough);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
    }

    static PushMessageModel readFrom(Intent intent) {
        PushMessageModel model = new PushMessageModel();
        model.messageSource = intent.getStringExtra("messageSource");
        model.messageType = intent.getStringExtra("messageType");
        model.messageId = intent.getStringExtra("messageId");
        model.alias = intent.getStringExtra("alias");
        // Missing extras fall back to false and 0; the string fields stay null.
        model.aliasSuccess = intent.getBooleanExtra("aliasSuccess", false);
        model.content = intent.getStringExtra("content");
        model.passThrough = intent.getIntExtra("passThrough", 0);
        model.title = intent.getStringExtra("title");
        model.description = intent.getStringExtra("description");
        return model;
    }
}
