/*
 * Adapts a Boolean cache result to an ImageCacheCallback: true reports onImagesCached, while false
 * or null report onFailed.
 */
package com.welrenex;

public final class ImagesCachedCallback implements Mapper<String, Boolean> {

    public final ImageCacheUtil.ImageCacheCallback callback;

    public ImagesCachedCallback(ImageCacheUtil.ImageCacheCallback callback) {
        this.callback = callback;
    }

    @Override
    public String apply(Boolean value) {
        // The null check comes first because comparing a null Boolean with true would unbox it and
        // throw; a null callback turns either branch into a no-op, and apply always returns null.
        if (value != null && value == true) {
            if (null != callback) {
                callback.onImagesCached();
            }

        } else {
            if (null != callback) {
                callback.onFailed();
            }
        }

        return null;
    }
}
