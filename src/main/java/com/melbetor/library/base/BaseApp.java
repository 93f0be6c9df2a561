/*
 * Runs subclass init and then initInBackground, in that order, on the same thread directly after
 * the superclass onCreate; subclasses supply both.
 */
package com.melbetor.library.base;

import android.support.multidex.MultiDexApplication;

/**
 * 应用的Application基类
 */
public abstract class BaseApp extends MultiDexApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        init();
        initInBackground();
    }

    /**
     * 在UI线程执行的----需快速执行
     */
    protected abstract void init();

    /**
     * 在init之后由onCreate调用
     */
    protected abstract void initInBackground();
}
