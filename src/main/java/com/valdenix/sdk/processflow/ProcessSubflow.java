package com.valdenix.sdk.processflow;

/**
 * One step of a ProcessFlow. A step overrides either process or execute, takes the previous
 * step's output and hands its own on through the chain.
 */
public interface ProcessSubflow {

    default void process(Object input, ProcessChain chain) {
        execute(input, chain);
    }

    default void execute(Object input, ProcessChain chain) {
        process(input, chain);
    }
}
