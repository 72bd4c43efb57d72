package com.telmeno.core.base.common;

/**
 * A message between the SDK's parts: its type and an optional value.
 */
public class BaseMessage<T> {

    private int messageType;
    private T value;

    public BaseMessage() {
    }

    public BaseMessage(int messageType) {
        this.messageType = messageType;
    }

    public BaseMessage(int messageType, T value) {
        this.messageType = messageType;
        this.value = value;
    }

    public int getMessageType() {
        return messageType;
    }

    public T getValue() {
        return value;
    }
}
