/*
 * Serializable holder for a mission list response: paging data, banner entries and training plans.
 * It has private fields and getters only, with no setters.
 */
package com.dorlavan.android.neixun.ui.trainingtask.bean;

import com.dorlavan.android.neixun.model.PageBean;

import java.io.Serializable;
import java.util.List;

public class MissionBean implements Serializable{

    private PageBean page;
    private List<BannerBean> banner;
    private List<PlanListBean> planList;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public PageBean getPage() {
        return page;
    }
}
