/*
 * Runs a timed exam screen for the plan id passed in the intent. initView requests the exam
 * detail, builds one pager page per question and starts a countdown sized from the exam's minutes.
 * Each page reports its chosen option keys through onSelect, and they are collected in myAnser.
 * Submitting goes through submitPaper, either from the answer-card dialog, from the commit button
 * after a confirmation, or from the time-up dialog. On success it notifies listeners over EventBus
 * and opens the report for this exam.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BasePagerAdapter;
import com.dorlavan.android.neixun.dialog.CommonDialog;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.dialog.OnCommChooseListener;
import com.dorlavan.android.neixun.dialog.TheirPapersDialog;
import com.dorlavan.android.neixun.location.BaseLocationActivity;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.simulattest.checkreport.CheckReportActivity;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * Description: 考试
 */
public class ExamActivity extends BaseLocationActivity implements ExamFragment.OnExamListener {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_min_postion)
    TextView tvMinPostion;
    @BindView(R.id.tv_all_postion)
    TextView tvAllPostion;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.tv_right_time)
    TextView tvRightTime;
    private BasePagerAdapter mExamAdapter;
    /**
     * Read from the "planId" intent extra in initData and used only for the detail request.
     */
    private String planId;
    /**
     * Holds the loaded questions. It backs the pager and the answer-card dialog, and onSelect
     * replaces its entries in place.
     */
    private List<ExamBean.ExamDataBean> minQuestionBeanList;
    /**
     * Maps question id to the concatenated keys chosen for it. A later answer to the same question
     * overwrites the earlier one.
     */
    private Map<String, String> myAnser = new ArrayMap<String, String>();
    /**
     * Stays null until the detail request succeeds, which is why the commit button and onSelect
     * check it.
     */
    private ExamBean examBean;
    /**
     * Kept in a field so onDestroy can cancel it and no tick or time-up dialog runs after the
     * screen is gone.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayout() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initData() {
        super.initData();
        planId = getIntent().getStringExtra("planId");
    }

    @Override
    protected void initView() {
        super.initView();
        // The top-bar back button asks for the same exit confirmation as onBackPressed, so leaving
        // always needs a confirm.
        getTopBar().leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.showTwoBtnDialog(mContext, "是否退出", "取消", "确定", new OnCommChooseListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancle() {

                    }
                });

            }
        });
        HttpClient.requestExamDetaile(getNetTag(), mContext, planId, new OnResponseListener<ExamBean>() {
            @Override
            public void onSuccess(LHResponse<ExamBean> response) {

                examBean = response.getData();
                if (examBean != null) {
                    minQuestionBeanList = examBean.getExam_data();
                    // With no questions, the pager gets no adapter and the timer is never started.
                    if (minQuestionBeanList == null || minQuestionBeanList.size() == 0) return;
                    mExamAdapter = new BasePagerAdapter(getSupportFragmentManager(), minQuestionBeanList);

                    viewPager.setAdapter(mExamAdapter);
                    setPostionText(0);
                    getTopBar().title(examBean.getTitle());
                    // exam_time is whole minutes. For example, "30" gives startTime(1800), a
                    // 1,800,000 ms countdown ticking every second.
                    int replyTime = Integer.parseInt(examBean.getExam_time());
                    startTime(replyTime * 60);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // For a NORMAL failure with no message, the page closes quietly. With a message,
                // location work stops first and the page closes only when the modal dialog is
                // confirmed.
                if (code == HttpFailureCode.NORMAL) {
                    if (StringUtil.isNull(msg)) {
                        finish();
                    } else {
                        //异常状态，关闭页面
                        stopDisposable();
                        stopLocation();
                        DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                    }

                } else {
                    // Any other failure code closes the page at once, with a toast only when there
                    // is a message.
                    if (!StringUtil.isNull(msg))
                        showToasty(msg);
                    finish();
                }
            }
        });

    }

    /**
     * Builds the header label from the question type and its 1-based position. For example,
     * position 0 of 20 with type "2" shows "多选题（ 1/20 ）". Types other than "1", "2" and "5" show
     * an empty label before the count.
     */
    private void setPostionText(int postion) {
        String type = "";
        switch (minQuestionBeanList.get(postion).getType()) {
            case "1":
                type = "单选题";
                break;
            case "2":
                type = "多选题";
                break;
            case "5":
                type = "不定选";
                break;
        }
        String positionIndex = postion + 1 + "/" + minQuestionBeanList.size();
        tvMinPostion.setText(type + "（ " + positionIndex + " ）");
    }

    @Override
    protected void onSoFast() {

    }

    @Override
    protected void onSeekFace() {

    }


    @Override
    protected void onLoationDialogShow() {

    }

    @Override
    protected void initListener() {
        // Keeps the header label in step with swiping and with setCurrentItem calls from the
        // answer card. It relies on minQuestionBeanList being loaded before any page is selected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPostionText(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        DialogFactory.showTwoBtnDialog(mContext, "是否退出", "取消", "确定", new OnCommChooseListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @OnClick({R.id.ll_card, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_card:
                // The answer-card dialog is given the question list. Its confirm submits without a
                // second confirmation, and picking an entry jumps the pager to that question.
                DialogFactory.showTheirPaperDialog(getActivity(), minQuestionBeanList, new TheirPapersDialog.OnPaperDialogListener() {
                    @Override
                    public void onConfirm() {
                        //直接交卷
                        submitPaper(true);

                    }

                    @Override
                    public void onSelect(int position) {
                        viewPager.setCurrentItem(position);
                    }
                });

                break;
            case R.id.ll_commit:
                if (examBean != null)
                    DialogFactory.showTwoBtnDialog(mContext, "确认交卷吗？", "取消", "确定", new OnCommChooseListener() {
                        @Override
                        public void onConfirm() {
                            submitPaper(false);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                break;
        }
    }

    /*
     *@Descirbtion:交卷
     */
    private void submitPaper(final boolean isGoReportActivity) {
        StringBuffer anserToSubmit = new StringBuffer();
        // With no answers recorded, nothing is sent and the page stays open; at time-up the caller
        // then closes it.
        if (myAnser != null && myAnser.size() != 0) {
            // Builds "id|keys" pairs joined by commas, with no leading comma, in the map's own
            // iteration order. For example, {"12":"A","15":"BD"} gives "12|A,15|BD".
            int index = 0;
            for (String key :
                    myAnser.keySet()) {
                if (index == 0) {
                    anserToSubmit.append(key + "|" + myAnser.get(key));
                } else {
                    anserToSubmit.append("," + key + "|" + myAnser.get(key));
                }
                index++;
            }

        } else return;


        HttpClient.requestSubmitPaper(getNetTag(), mContext, examBean.getId(), anserToSubmit.toString(), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(LHResponse<Object> response) {
                showToasty("交卷成功");
                EventBus.getDefault().post("EXAM_NOTIFY");
                // The page closes before the report opens, so backing out of the report does not
                // return to the finished exam. The exam id is passed on as the report's recordId.
                finish();
                Intent intent = new Intent();
                intent.putExtra("recordId", examBean.getId());
                startActivity(CheckReportActivity.class, intent);

            }

            @Override
            public void onFailure(int code, String msg) {
                // The page stays open. Network failures are toasted by RequestCallbacks; a server
                // refusal shows its message, or a toast when it has none.
                if (code == HttpFailureCode.NORMAL && !StringUtil.isNull(msg)) {

                    DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });

                } else if (code == HttpFailureCode.NORMAL) {
                    showToasty("交卷失败");
                }

            }
        });


    }

    private void startTime(long sencond) {
        // Whole minutes allowed, used as the "要求" figure in both the tick and finish labels.
        final long minutes = sencond / 60;
        countDownTimer = new CountDownTimer(sencond * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts the remaining time to whole seconds and whole minutes.
                long currentSeconds = millisUntilFinished / 1000L;
                long currentMinutes = currentSeconds / 60;
                Log.i(TAG, "onTick: " + currentSeconds);
                // Shows elapsed whole minutes as the total minus the remaining minutes minus one.
                // For a 30-minute exam at 1799 s left, currentMinutes is 29 and the label shows 0;
                // at 1200 s left it shows 9.
                tvLeftTime.setText(minutes - currentMinutes - 1 + "分钟，要求" + minutes + "分钟");
                tvRightTime.setText(StringUtil.getFormatHMS(currentSeconds));
            }

            @Override
            public void onFinish() {
                // At zero the elapsed label is set to the full allowance, because the tick formula
                // never reaches it.
                tvLeftTime.setText(minutes + "分钟，要求" + minutes + "分钟");
                Log.i(TAG, "onFinish: ");
                CommonDialog dialog = DialogFactory.showCommonDialog(mContext, "考试时间已到，请交卷", false, new OnBtnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //强制交卷
                        submitPaper(false);
                        // Nothing answered sends nothing, but the exam still ends.
                        if (myAnser.isEmpty()) finish();
                    }
                });
                // The time-up dialog cannot be dismissed by touching outside, so submitting is the
                // only way on.
                dialog.setCanceledOnTouchOutside(false);

            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onSelect(String id, String key, int position, ExamBean.ExamDataBean minQuestion) {
        if (examBean == null) return;
        myAnser.put(id, key);

        // Swaps in the bean the page holds, so the answer-card dialog built from this list sees
        // that page's option state.
        minQuestionBeanList.set(position, minQuestion);


    }

    @Override
    public void onMinQuestionNext() {


    }

    private String getErrorMsg(int code, String msg) {
        return msg + ": " + code;
    }


}
