package com.welrenex;

import android.content.Context;

public class OverlayShownCallback implements Mapper<Void, Boolean>{

    public final OverlayShowTask overlay;

    public OverlayShownCallback(OverlayShowTask task){

        this.overlay = task;
    }

    @Override
    public Void apply(Boolean shown) {

        OverlayAdPresenter.getLogger().info("overlay shown "  + shown);

        ArchTriggerManager.getInstance().init((Context) OverlayAdPresenter.getContext(overlay.overlay)).onAdShown();

        return null;
    }

}
