/*
 * Gives each custom message one JSON form: encode turns the whole object into UTF-8 JSON and
 * fromBytes reads it back, so both sides must use the same charset.
 */
package com.ixvebex.agent.chatmessager.message;

import com.google.gson.Gson;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 自定义消息的共同部分: the message's fields are its JSON, and it is parcelled as its encoded bytes.
 */
abstract class GsonMessage extends MessageContent {
    /**
     * Gson skips static fields, so this shared instance never appears in the encoded JSON; one
     * instance serves every message.
     */
    static final Gson GSON = new Gson();

    /** Reads a message of the given type from its encoded bytes. */
    static <T> T fromBytes(byte[] data, Class<T> type) {
        return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
    }

    @Override
    public byte[] encode() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
