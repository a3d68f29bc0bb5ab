/*
 * Lazily created singleton that holds an ImageLoader, shared by every caller of getInstance().
 */
package com.dornetec.android.chs.service;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 需要全局使用的应用变量
 */
public class InnjiaGlobal {
    private static InnjiaGlobal _global;
    /**
     * Set to ImageLoader.getInstance() when the singleton is constructed. setImageLoader replaces
     * it for every later caller.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private InnjiaGlobal() {
    }

    public static InnjiaGlobal getInstance() {

        if (_global == null) {
            _global = new InnjiaGlobal();
        }

        return _global;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
