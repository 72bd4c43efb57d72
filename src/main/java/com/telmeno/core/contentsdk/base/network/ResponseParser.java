package com.telmeno.core.contentsdk.base.network;

/**
 * Turns a raw response of type R into the result T of a ParsedJsonRequest.
 */
public interface ResponseParser<T, R> {

    T parse(R response);
}
