package com.telmeno.core.base.services;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the modules' services are looked up by their interface. An implementation is put in
 * with {@link #register}; looking up an interface nobody registered gives null.
 */
public final class ServiceLocator {

    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> serviceClass, T implementation) {
        if (implementation == null) {
            SERVICES.remove(serviceClass);
        } else {
            SERVICES.put(serviceClass, serviceClass.cast(implementation));
        }
    }

    public static <T> T getService(Class<T> serviceClass) {
        Object service = SERVICES.get(serviceClass);
        return service == null ? null : serviceClass.cast(service);
    }
}
