package com.welrenex;

public class ForwardStringCallback implements Mapper<Void, String> {

    public final MraidWebViewClient owner;

    public ForwardStringCallback(MraidWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public Void apply(String argument) {

        owner.container.playVideo(argument);
        return null;
    }
}
