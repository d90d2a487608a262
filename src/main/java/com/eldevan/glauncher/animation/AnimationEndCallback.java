package com.eldevan.glauncher.animation;

/**
 * The fade of one drag outline; its tag is the outline bitmap, null once the outline is gone.
 */
public class AnimationEndCallback {

    /**
     * Not final: it is set to null once the outline is gone.
     */
    private Object tag;

    public AnimationEndCallback(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
