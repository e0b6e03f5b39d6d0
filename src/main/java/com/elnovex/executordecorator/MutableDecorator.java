package com.elnovex.executordecorator;

/**
 * Holds the object that calls are forwarded to; set(null) detaches it. A decorator that also
 * implements T stands for that object through asDecorated().
 */
public interface MutableDecorator<T> {

    void set(T value);

    T get();

    @SuppressWarnings("unchecked")
    default T asDecorated() {
        return (T) this;
    }
}
