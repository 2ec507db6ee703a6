/*
 * Holds one chat frame as parsed JSON. data stays an untyped JsonElement, so the reader can
 * convert it to whatever shape the frame's type needs.
 */
package com.FenroTix.io.entity.chat;

import com.google.gson.JsonElement;

/**
 * A chat WebSocket frame: its type (CHAT, HISTORY, ...), code, text and data.
 */
public class ChatBaseResponse {

    private String type;
    private int code;
    private String msg;
    /**
     * msg and message are separate fields, and only msg has a setter.
     */
    private String message;
    private JsonElement data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
