/*
 * Butter Knife view binding for VideoMenuActivity: the constructors look up the player and the tab
 * layout by id and assign them to the activity's @BindView fields, and unbind clears them. The
 * single-argument constructor searches the window's decor view.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.widget.MyJzvd;

public class VideoMenuActivity_ViewBinding implements Unbinder {
    private VideoMenuActivity target;

    @UiThread
    public VideoMenuActivity_ViewBinding(VideoMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoMenuActivity_ViewBinding(VideoMenuActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvd.class);
        target.ctlVideoMenu = Utils.findRequiredViewAsType(source, R.id.ctl_video_menu, "field 'ctlVideoMenu'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoMenuActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jzVideo = null;
        target.ctlVideoMenu = null;
    }
}
