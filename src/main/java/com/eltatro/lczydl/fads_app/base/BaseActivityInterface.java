/*
 * Two setup hooks shared by the base activity and base fragment.
 */
package com.eltatro.lczydl.fads_app.base;

public interface BaseActivityInterface {

    public abstract void initView();

    public abstract void initData();


}
