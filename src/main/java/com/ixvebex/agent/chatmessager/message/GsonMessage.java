package com.ixvebex.agent.chatmessager.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * 自定义消息的共同部分: the message's fields are its JSON, and it is parcelled as its encoded bytes.
 */
abstract class GsonMessage extends MessageContent {
    static final Gson GSON = new Gson();

    /** Reads a message of the given type from its encoded bytes. */
    static <T> T fromBytes(byte[] data, Class<T> type) {
        return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
    }

    @Override
    public byte[] encode() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    static <T> Parcelable.Creator<T> creator(final Function<byte[], T> decode, final IntFunction<T[]> array) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return decode.apply(source.createByteArray());
            }

            @Override
            public T[] newArray(int size) {
                return array.apply(size);
            }
        };
    }
}
