package com.dorlavan.android.neixun.ui.selfcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlavan.android.neixun.R;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target, View source) {
    this.target = target;

    target.sdvInfoAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_info_avatar, "field 'sdvInfoAvatar'", SimpleDraweeView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tvInfoSex'", TextView.class);
    target.tvInfoId = Utils.findRequiredViewAsType(source, R.id.tv_info_id, "field 'tvInfoId'", TextView.class);
    target.tvInfoIn = Utils.findRequiredViewAsType(source, R.id.tv_info_in, "field 'tvInfoIn'", TextView.class);
    target.sdvInfoSex = Utils.findRequiredViewAsType(source, R.id.sdv_info_sex, "field 'sdvInfoSex'", SimpleDraweeView.class);
    target.tvInfoCarNum = Utils.findRequiredViewAsType(source, R.id.tv_info_car_num, "field 'tvInfoCarNum'", TextView.class);
    target.tvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tvInfoPhone'", TextView.class);
    target.tv_plate_time = Utils.findRequiredViewAsType(source, R.id.tv_plate_time, "field 'tv_plate_time'", TextView.class);
    target.tvInfoSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_info_serial_num, "field 'tvInfoSerialNum'", TextView.class);
    target.tvInfoCompany = Utils.findRequiredViewAsType(source, R.id.tv_info_company, "field 'tvInfoCompany'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_work_num = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tv_work_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvInfoAvatar = null;
    target.tvInfoName = null;
    target.tvInfoSex = null;
    target.tvInfoId = null;
    target.tvInfoIn = null;
    target.sdvInfoSex = null;
    target.tvInfoCarNum = null;
    target.tvInfoPhone = null;
    target.tv_plate_time = null;
    target.tvInfoSerialNum = null;
    target.tvInfoCompany = null;
    target.tv_work_type = null;
    target.tv_work_num = null;
  }
}
