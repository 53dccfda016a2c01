/*
 * Base for dialog fragments. Subclasses supply the layout resource and bind its views; the base
 * strips the title, applies isCancel() at creation and places the window by the chosen Local
 * gravity each time the dialog starts. onCreateView inflates getLayoutRes() and hands the root
 * view to bindView before returning it. show(manager) tags the fragment with the subclass's simple
 * name.
 */
package com.dorlavan.android.neixun.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述 : 对话框 Fragment 基类：子类给出布局并绑定控件，可设位置和是否可取消
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 对话框在屏幕上的位置
     */
    public enum Local {
        CENTER(Gravity.CENTER);

        private final int gravity;

        Local(int gravity) {
            this.gravity = gravity;
        }
    }

    /**
     * This is the default; a setLocal call takes effect on the next onStart.
     */
    private Local local = Local.CENTER;

    public void setLocal(Local local) {
        this.local = local;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Cancelability is read once here, so a subclass changes it by overriding isCancel.
        setCancelable(isCancel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is placed here because the dialog and its window exist by onStart.
        getDialog().getWindow().setGravity(local.gravity);
    }

    /**
     * 返回键和点击外部能否关闭对话框
     */
    protected boolean isCancel() {
        return true;
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    public void show(FragmentManager manager) {
        // The simple class name serves as the tag, so a caller can find the dialog again with
        // findFragmentByTag.
        show(manager, getClass().getSimpleName());
    }

    public void dismissDialog() {
        dismiss();
    }
}
