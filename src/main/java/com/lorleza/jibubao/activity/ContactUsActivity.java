/*
 * Collects a feedback report (a question category, a phone number and a description) and sends it
 * to the server. Changes to the radio group keep questionType in step with the chosen category.
 * The commit button checks the two text fields in order and then asks for confirmation, and only
 * the dialog's confirm button starts the upload. On success the page broadcasts a
 * CloseSettingActivityEvent and closes itself; on failure it stays open with its input intact, so
 * the user can try again.
 */
package com.lorleza.jibubao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.base.eventbus.CloseSettingActivityEvent;
import com.lorleza.jibubao.R;
import com.lorleza.network.report.bean.CommitQuestionRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;

import unnamed.ConfirmDialog;
import unnamed.StatusBarUtils;
import unnamed.PhoneUtils;
import unnamed.ApiClient;
import unnamed.ToastHelper;

/**
 * ContactUsActivity
 * 提交反馈和问题
 */
public class ContactUsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public View statusBarView;
    public ImageView backButton;

    public RadioGroup questionTypeGroup;
    public EditText phoneEdit;
    public EditText questionEdit;
    public Button commitButton;

    // 问题类型 1-提现问题；2-账户问题；3-广告问题；4-其他
    public int questionType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in it; initViews in turn must run before fitHeightToScreen, which receives the
        // statusBarView that initViews assigns.
        setContentView(R.layout.activity_contact_us);
        initViews();
        fitHeightToScreen(statusBarView);
    }

    public final void initViews() {
        statusBarView = findViewById(R.id.statusbarutil_fake_status_bar_view);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        questionTypeGroup = findViewById(R.id.rg_question_type);
        questionTypeGroup.setOnCheckedChangeListener(this);
        RadioButton getCashRb = findViewById(R.id.rb_get_cash);

        phoneEdit = findViewById(R.id.et_phone);
        questionEdit = findViewById(R.id.et_question);

        commitButton = findViewById(R.id.btn_commit);

        // Starts at 1, the value onCheckedChanged gives the cash-withdrawal button, so a report
        // sent without any change in the group is filed under that category.
        questionType = 1;

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, each with its own toast: an
                // empty phone, then a phone PhoneUtils rejects, then an empty description; the
                // upload is reached only through the confirmation dialog.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastHelper.show("请填写手机号码");
                    return;
                }

                if (!PhoneUtils.isValidPhone(phoneEdit.getText().toString())) {
                    ToastHelper.show("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(questionEdit.getText().toString())) {
                    ToastHelper.show("请填写问题描述");
                    return;
                }

                showConfirmDialog();
            }
        });
    }

    public final void showConfirmDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setMessage("确认是否要提交当前描述问题？");
        builder.setPositiveButton("确认",
                view -> submitQuestion());
        builder.create().show();
    }

    /**
     * Reads the fields when the dialog is confirmed, not when they were validated, so the request
     * carries whatever they hold at that moment.
     */
    public final void submitQuestion() {
        CommitQuestionRequest commitQuestionRequest = new CommitQuestionRequest();
        commitQuestionRequest.setTypeId(questionType);
        commitQuestionRequest.setPhone(phoneEdit.getText().toString());
        commitQuestionRequest.setContent(questionEdit.getText().toString());
        // The call is subscribed on the IO scheduler and its callbacks are delivered on the main
        // thread, which lets them show toasts and finish the activity.
        ApiClient.getInstance().commitQuestion(commitQuestionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Any response body counts as success: its content is not read, the event
                        // is broadcast and the page closes.
                        EventBus.getDefault().post(new CloseSettingActivityEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error or one with an empty message shows nothing, and in every
                        // error case the page stays open.
                        if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                            ToastHelper.show(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        RadioButton button = radioGroup.findViewById(id);

        // Ids outside the four buttons, such as the -1 a RadioGroup reports when its check is
        // cleared, match no case and leave the previous category in place.
        switch (id) {
            case R.id.rb_get_cash:
                questionType = 1;
                break;
            case R.id.rb_account:
                questionType = 2;
                break;
            case R.id.rb_ad:
                questionType = 3;
                break;
            case R.id.rb_other:
                questionType = 4;
                break;
        }
    }
}
