/*
 * Hosts a ListExceptionView and picks which exception display it shows from a stored state.
 * setState records the state, refresh listener and message. onCreateView inflates the view, passes
 * it the listener and applies the state. So setState must run before the view is created to have
 * any effect.
 */
package com.melbeza.steel.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListExceptionFragment extends BaseFragment {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_EMPTY, STATE_ERROR, STATE_CUSTOM})
    @interface ExceptionStateType {
    }

    /**
     * The three states are 1, 2 and 3; the IntDef limits setState arguments to these values during
     * lint checks.
     */
    public static final int STATE_EMPTY = 1;

    public static final int STATE_ERROR = STATE_EMPTY + 1;

    public static final int STATE_CUSTOM = STATE_EMPTY + 2;

    @ExceptionStateType
    private int state;

    private ListExceptionView.OnRefreshListener refreshListener;

    private ListExceptionView exceptionView;

    private String message;

    private void updateState() {
        // STATE_EMPTY shows the network-error display and STATE_ERROR shows the stored message.
        // STATE_CUSTOM and an unset state of 0 leave the view as inflated.
        switch (state) {
            case STATE_EMPTY:
                exceptionView.showNetError();
                break;
            case STATE_ERROR:
                exceptionView.showRepErrorMessage(message);
                break;
            default:
                break;
        }
    }

    public void setRefreshListener(ListExceptionView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        exceptionView = (ListExceptionView) inflater.inflate(R.layout.list_exception_view, container, false);
        exceptionView.setRefreshListener(refreshListener);
        updateState();
        return exceptionView;
    }

    /**
     * 参数是所需要的支持的状态
     * @param type 当前所需要设置状态的类型
     * @param listener 刷新回调
     * @param errorMessage 错误信息提示
     */
    public void setState(@ExceptionStateType int type,ListExceptionView.OnRefreshListener listener,String errorMessage) {
        state = type;
        refreshListener = listener;
        message = errorMessage;
    }
}
