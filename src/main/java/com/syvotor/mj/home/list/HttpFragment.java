/*
 * Fragment base that ignores clicks and only logs the task code, plus the failure code when given,
 * for completed and failed network tasks; subclasses override these to react.
 */
package com.syvotor.mj.home.list;

import android.view.View;

import com.ex.lib.LogUtil;
import com.ex.lib.ex.fragment.BaseFragment;

public abstract class HttpFragment extends BaseFragment implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTaskComplete(int what, int failedCode){
        LogUtil.debug(tag, "onHttpTaskFailed what = "+what);
        LogUtil.debug(tag, "onHttpTaskFailed failedCode = "+failedCode);
    }

    @Override
    public void onTaskFailed(int what){
        LogUtil.debug(tag, "onHttpTaskAborted what = "+what);
    }
}
