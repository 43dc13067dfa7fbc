/*
 * Base fragment for screens implementing the two setup hooks; doOperation only logs the item id
 * unless a subclass overrides it.
 */
package com.eltatro.lczydl.fads_app.base;

import android.app.Fragment;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.eltatro.lczydl.fads_app.R;
import com.eltatro.lczydl.fads_app.util.LogUtil;

public abstract class BaseFragment extends Fragment implements BaseActivityInterface {

    public View thisFragment;
    @Nullable
    @Bind(R.id.base_view_contain)
    public View baseViewContain;

    public void doOperation(int itemId) {
        LogUtil.i(" ------ BaseFragment itemId " + itemId);
    }


}
