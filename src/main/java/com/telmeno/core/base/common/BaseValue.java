package com.telmeno.core.base.common;

/**
 * A single value passed around as an object.
 */
public class BaseValue<T> {

    private final T value;

    public BaseValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
