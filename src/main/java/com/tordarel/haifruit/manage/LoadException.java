package com.tordarel.haifruit.manage;

/** Posted on RxBus: show (true) or hide (false) the progress HUD. */
public class LoadException {

    private final boolean show;

    public LoadException(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
