package com.welrenex;

public class NoOpCallback2 implements Mapper<Void, Void> {

    public final ExecutorProxyHandler owner;

    public NoOpCallback2(ExecutorProxyHandler owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(Void argument) {
        return null;
    }
}
