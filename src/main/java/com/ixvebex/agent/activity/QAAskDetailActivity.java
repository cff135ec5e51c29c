/*
 * Shows one question with its paged answers, plus an answer editor that grows when the soft
 * keyboard opens and shrinks when it closes. onCreate reads the question id and the keyboard flag
 * from the intent, wires the listeners and builds the list, then calls loadAskDetail. That fills
 * the header and, when the answer count is above zero, calls loadAnswers for the current page.
 * Load-more raises page and calls loadAnswers again. A valid submit through onViewClick and
 * submitAnswer ends in onAnswerSubmitted, which resets page to 1 and sets reloadPending so the
 * next answer page replaces the list.
 */
package com.ixvebex.agent.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.helper.data.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.QAAnswerDetailAdapter;
import com.ixvebex.agent.api.AgentApi;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.qa.AnswerBO;
import com.ixvebex.agent.bean.qa.QAAskData;
import com.ixvebex.agent.bean.request.AskListReq;
import com.ixvebex.agent.bean.response.AskDetailResp;
import com.ixvebex.agent.bean.response.BaseListResp;
import com.ixvebex.agent.bean.response.BaseResp;
import com.ixvebex.agent.net.ApiObserver;
import com.ixvebex.agent.net.ServiceFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QAAskDetailActivity extends AppCompatActivity {

    @BindView(R.id.qa_ask_detail_ask_content_tv)
    TextView mTvAskContent;
    @BindView(R.id.qa_ask_detail_description_expand_tv)
    TextView mTvDescription;
    @BindView(R.id.qa_ask_detail_add_time_tv)
    TextView mTvAddTime;
    @BindView(R.id.qa_ask_detail_ask_user_name_tv)
    TextView mTvAskUserName;
    @BindView(R.id.qa_ask_detail_answer_count_tv)
    TextView mTvAnswerCount;
    @BindView(R.id.qa_ask_detail_smart_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.qa_ask_detail_recycler_view)
    RecyclerView mRvList;

    /**
     * Created in setupRecyclerView, and handed the whole answers list after every successful page
     * load.
     */
    private QAAnswerDetailAdapter mAdapter;
    /**
     * Accumulates every loaded page in order and is cleared only when reloadPending is set.
     */
    private List<AnswerBO> answers;

    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmpty;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyTips;

    @BindView(R.id.view_qa_answer_edit_main_rl)
    RelativeLayout mRLEditMain;

    @BindView(R.id.vie_qa_answer_action_rl)
    RelativeLayout mRLEditAction;

    @BindView(R.id.vie_qa_answer_edit_et)
    EditText mEtAnswer;

    @BindView(R.id.view_qa_answer_edit_empty_hint_ll)
    LinearLayout mLLEditHint;

    @BindView(R.id.view_qa_answer_save_tv)
    TextView mTvSave;

    /**
     * Mirror of the editor text, kept by afterTextChanged. An empty value means there is nothing
     * to submit, and onViewClick returns early on it.
     */
    private String answerText = "";
    /**
     * Taken from the intent. When true, the first loss of editor focus hides the keyboard once and
     * then resets this to false.
     */
    private boolean expandKeyboard;
    /**
     * Last focus state of the editor. afterTextChanged switches the label to the cancel text on an
     * empty edit only while this is true.
     */
    private boolean editFocused;
    /**
     * Starts true so that the first soft-input change callback is ignored and later ones drive
     * expandEditor and collapseEditor.
     */
    private boolean skipKeyboardEvent = true;
    private int askId;
    /**
     * One-based page number sent with each answer request. It is raised before a load-more request
     * and lowered again on failure when above 1, so after a failure it points at the last page
     * loaded.
     */
    private int page = 1;
    /**
     * Copied from the detail response and sent with every answer-list request.
     */
    private int answerCount;
    /**
     * Set by onAnswerSubmitted. The next successful answer page clears the list first instead of
     * appending to it.
     */
    private boolean reloadPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qa_ask_detail);
        // Binding must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // setTitleText calls findViewById on the title bar, so it also needs the layout to be set
        // first.
        setTitleText("问题详情页");

        Intent intent = getIntent();
        // Falls back to 0 when the caller passed no id.
        askId = intent.getIntExtra("askId", 0);
        expandKeyboard = intent.getBooleanExtra("EXTRA_EXPAND_KEYBOARD", false);

        setupListeners();

        // With the flag set, the editor is made focusable and the keyboard is shown at once.
        // Otherwise focus goes to the action container and the window keyboard state is hidden, so
        // the editor does not open the keyboard on entry.
        if (expandKeyboard) {
            mEtAnswer.setFocusable(true);
            mEtAnswer.setFocusableInTouchMode(true); // 当点击弹起软件盘的时候获得焦点
            mEtAnswer.setText("");
            KeyboardUtils.showSoftInput(mEtAnswer);
        } else {
            mRLEditAction.setFocusable(true);
            mRLEditAction.setFocusableInTouchMode(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // Caps the answer at 2000 characters.
        mEtAnswer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        // answers and mAdapter are created here, and the load callbacks started next depend on
        // them.
        setupRecyclerView();
        loadAskDetail();
    }

    /**
     * Besides the three listeners, sets the empty-list tip text and its 12sp size. Together the
     * listeners keep the save label, the empty hint and the editor layout in line with focus, text
     * and keyboard state.
     */
    public void setupListeners() {
        mTvEmptyTips.setText("还没有人回答，点击回答吧~");
        mTvEmptyTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        mEtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing one character sets the reply label. Deleting back to empty sets
                // the cancel label only while focused; without focus the label stays as it was.
                answerText = s.toString();
                if (TextUtils.isEmpty(answerText)) {
                    if (editFocused) {
                        mTvSave.setText("取消");
                    }
                } else {
                    mTvSave.setText("回复");
                }
            }
        });

        mEtAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Recorded before branching so the text watcher can read the current focus.
                editFocused = focus;
                if (focus) {
                    // 聚焦
                    if (TextUtils.isEmpty(answerText)) {
                        mTvSave.setText("取消");
                    } else {
                        mTvSave.setText("回复");
                    }
                } else {
                    // 失焦
                    if (expandKeyboard) {
                        KeyboardUtils.hideSoftInput(mEtAnswer);
                        expandKeyboard = false;
                    }
                    // On blur the empty hint shows only when no text was typed.
                    if (TextUtils.isEmpty(answerText)) {
                        mLLEditHint.setVisibility(View.VISIBLE);
                    } else {
                        mLLEditHint.setVisibility(View.GONE);
                    }

                }
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {

                // 跳过第一次键盘变化回调
                if (skipKeyboardEvent) {
                    skipKeyboardEvent = false;
                } else {
                    // A height of 0 means the keyboard closed. Clearing focus here also runs the
                    // blur branch of the focus listener before the layout collapses.
                    if (height == 0) {
                        mTvSave.setText("回复");
                        mEtAnswer.clearFocus();
                        collapseEditor();
                    } else {
                        expandEditor();
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        // Pull-to-refresh is off, so only load-more drives paging.
        mSmartRefreshLayout.setEnableRefresh(false);

        // 创建数据
        answers = new ArrayList<>();

        // The RecyclerView itself never scrolls vertically.
        mRvList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // 添加item装饰器
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(dividerItemDecoration);

        mAdapter = new QAAnswerDetailAdapter(this);
        mRvList.setAdapter(mAdapter);
        mRvList.setHasFixedSize(false);

        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onError steps it back if the page fails.
                page++;
                loadAnswers();
            }
        });
    }


    /**
     * Fetches the question by askId on an io thread and handles the result on the main thread.
     * Errors leave the screen unchanged.
     */
    private void loadAskDetail() {
        ServiceFactory.createService(AgentApi.class).getAskDetail(askId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AskDetailResp>() {

                    @Override
                    public void onStart() {}

                    @Override
                    public void onError(String msg, int code) {
                    }

                    @Override
                    public void onSuccess(AskDetailResp askDetailResp) {
                        // A null response or a null question leaves the header as it is and loads
                        // no answers.
                        if (askDetailResp != null && askDetailResp.getAsk() != null) {

                            QAAskData askInfo = askDetailResp.getAsk();

                            mTvAskContent.setText(askInfo.getAsk());

                            String description = askInfo.getDescription();
                            if (TextUtils.isEmpty(description)) {
                                mTvDescription.setVisibility(View.GONE);
                            } else {
                                mTvDescription.setVisibility(View.VISIBLE);
                                mTvDescription.setText(description);
                            }
                            // Formats the add time as four-digit year, month and day, using the
                            // device locale.
                            mTvAddTime.setText(TimeUtils.date2String(askInfo.getAddTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));

                            if (TextUtils.isEmpty(askInfo.getAskUserName())) {
                                mTvAskUserName.setVisibility(View.GONE);
                            } else {
                                mTvAskUserName.setVisibility(View.VISIBLE);
                                mTvAskUserName.setText(askInfo.getAskUserName());
                            }

                            mTvAnswerCount.setText(String.format("全部回复（%s）", askInfo.getAnswerCount()));
                            answerCount = askInfo.getAnswerCount();
                            // A zero count shows the empty placeholder and skips the answer
                            // request. Otherwise the page held in page is fetched, which is 1
                            // after a submit.
                            if (answerCount == 0) {
                                mLLEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLLEmpty.setVisibility(View.GONE);
                                loadAnswers();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the request from askId, answerCount and page, turns it into a map with
     * JsonUtils.beanToMap, and handles the reply on the main thread.
     */
    private void loadAnswers() {
        AskListReq askListReq = new AskListReq();
        askListReq.setAskId(askId);
        askListReq.setAnswerCount(answerCount);
        askListReq.setPage(page);

        ServiceFactory.createService(AgentApi.class).getAskAnswerList(JsonUtils.beanToMap(askListReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseListResp<AnswerBO>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String msg, int code) {
                        // Stops the load-more spinner first so it ends on both the success and the
                        // failure path.
                        mSmartRefreshLayout.finishLoadMore();
                        // Example: if page 3 fails, page goes back to 2 and the next load-more
                        // asks for 3 again. Page 1 is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(BaseListResp<AnswerBO> data) {
                        mSmartRefreshLayout.finishLoadMore();
                        if (data != null) {

                            // After a submit the list is replaced rather than appended, so the
                            // first page does not appear twice.
                            if (reloadPending) {
                                answers.clear();
                                reloadPending = false;
                            }
                            answers.addAll(data.getItems());

                            mAdapter.setAnswers(answers);

                            // 是否需要显示空占位图
                            if (answers.size() == 0) {
                                mLLEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLLEmpty.setVisibility(View.GONE);
                            }

                            // 根据是否已到最后一页进行设置
                            if (data.getPage().getPageCount() == page) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the answer together with company, city, phone and user type from UserSession. A
     * response that is not a success carries the list of rejected words in its data body.
     */
    private void submitAnswer() {

        ServiceFactory.createService(AgentApi.class).submitAnswer(UserSession.getInstance().getCompanyId(), askId, answerText,
                UserSession.getInstance().getCityId(), UserSession.getInstance().getPhone(), UserSession.getInstance().getUserType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResp<List<String>>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String msg, int code) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(BaseResp<List<String>> baseResp) {
                        // A rejection with a null or empty word list shows nothing at all.
                        if (!baseResp.isSuccess()) {
                            // 敏感词
                            List<String> sensitiveWords = baseResp.getDataBody();
                            if (sensitiveWords != null && sensitiveWords.size() > 0) {
                                // Joins the words with a full-width comma, so ["a","b"] becomes
                                // "a，b".
                                String sword = TextUtils.join("，", sensitiveWords);
                                String msg = "您的回答带有敏感词“" + sword + "”" + " 。";

                                SpannableString ss = new SpannableString(msg);
                                // start is the length of the prefix up to and including the
                                // opening quote, and end adds the joined words' length. Only the
                                // words get coloured: a 10-character prefix with "a，b" spans
                                // [10,13).
                                int start = "您的回答带有敏感词“".length();
                                int end = start + sword.length();
                                ForegroundColorSpan blueColor = new ForegroundColorSpan(getResources().getColor(R.color.green));
                                ss.setSpan(blueColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                new AlertDialog.Builder(QAAskDetailActivity.this)
                                        .setMessage(ss)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        } else {
                            ToastUtils.showShort("提交成功，审核通过后我们会第一时间通知您");
                            onAnswerSubmitted();
                        }
                    }
                });
    }

    /**
     * Clears the editor and shows the hint, then reloads both the header count and the first
     * answer page. It also posts "refresh_qa_list" on the default EventBus for subscribers
     * elsewhere.
     */
    private void onAnswerSubmitted() {
        answerText = "";
        // setText fires afterTextChanged, which sets answerText again and updates the save label.
        mEtAnswer.setText(answerText);
        mLLEditHint.setVisibility(View.VISIBLE);

        // 更新回答列表
        page = 1;
        // Must be set before loadAskDetail so the answer callback clears the old list.
        reloadPending = true;
        loadAskDetail();

        // 更行问答列表
        EventBus.getDefault().post("refresh_qa_list");
    }


    /**
     * 输入面板展开
     */
    private void expandEditor() {

        // Grows the main container to 200dp and moves the action box to the top at 114dp high. The
        // save view is moved below it, centred and 140dp wide.
        mLLEditHint.setVisibility(View.GONE);

        mRLEditMain.setBackground(getResources().getDrawable(R.drawable.shape_solid_rect_grey_qa_edit_radius9));
        mRLEditAction.setBackground(getResources().getDrawable(R.drawable.shape_solid_rect_grey_qa_edit_action_radius5));

        LinearLayout.LayoutParams paramMain = (LinearLayout.LayoutParams) mRLEditMain.getLayoutParams();
        paramMain.height = ConvertUtils.dp2px(200);
        mRLEditMain.setLayoutParams(paramMain);


        RelativeLayout.LayoutParams paramActionRL = (RelativeLayout.LayoutParams) mRLEditAction.getLayoutParams();
        paramActionRL.removeRule(RelativeLayout.LEFT_OF);
        paramActionRL.removeRule(RelativeLayout.CENTER_VERTICAL);
        paramActionRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramActionRL.height = ConvertUtils.dp2px(114);
        paramActionRL.topMargin = ConvertUtils.dp2px(14);
        mRLEditAction.setLayoutParams(paramActionRL);


        // Hidden while it is moved; the alpha animation below brings it back.
        mTvSave.setVisibility(View.GONE);

        // 8dp side padding, with text starting at the top of the taller box.
        mEtAnswer.setPadding(ConvertUtils.dp2px(8), 0, ConvertUtils.dp2px(8), 0);
        mEtAnswer.setGravity(Gravity.TOP);


        // Each old rule is removed before new ones are added, because RelativeLayout keeps earlier
        // rules. A leftover ALIGN_PARENT_RIGHT would conflict with CENTER_HORIZONTAL.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvSave.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_VERTICAL);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, mRLEditAction.getId());
        params.leftMargin = 0;
        params.width = ConvertUtils.dp2px(140);
        params.topMargin = ConvertUtils.dp2px(15);
        mTvSave.setLayoutParams(params);
        // Fades the save view from alpha 0 to 1 over 100 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mTvSave, "alpha", 0.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        //依次执行以下动画
        animatorSet.play(objectAnimator);
        //动画的持续时间
        animatorSet.setDuration(100);
        animatorSet.start();

        // Sets the save view visible when the animation starts and again when it ends.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTvSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTvSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 输入面板收起
     */
    private void collapseEditor() {
        // Reverses expandEditor: the main box becomes 55dp, and the save view returns to the right
        // edge at 61dp wide, vertically centred. The hint reappears only when no text is typed.
        if (TextUtils.isEmpty(answerText)) {
            mLLEditHint.setVisibility(View.VISIBLE);
        }

        mRLEditMain.setBackground(getResources().getDrawable(R.drawable.solid_rect_white_qa_edit_collapse));
        mRLEditAction.setBackground(getResources().getDrawable(R.drawable.shape_solid_rect_grey_radius15));

        LinearLayout.LayoutParams paramMain = (LinearLayout.LayoutParams) mRLEditMain.getLayoutParams();
        paramMain.height = ConvertUtils.dp2px(55);
        mRLEditMain.setLayoutParams(paramMain);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvSave.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.topMargin = 0;
        params.width = ConvertUtils.dp2px(61);
        params.leftMargin = ConvertUtils.dp2px(15);
        // 14dp side padding, with text vertically centred in the short box.
        mEtAnswer.setPadding(ConvertUtils.dp2px(14), 0, ConvertUtils.dp2px(14), 0);
        mEtAnswer.setGravity(Gravity.CENTER_VERTICAL);
        mTvSave.setVisibility(View.VISIBLE);

        // The action box is placed LEFT_OF the save view by id, so the save view's rules set above
        // decide where it ends up.
        RelativeLayout.LayoutParams paramActionRL = (RelativeLayout.LayoutParams) mRLEditAction.getLayoutParams();
        paramActionRL.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramActionRL.addRule(RelativeLayout.LEFT_OF, mTvSave.getId());
        paramActionRL.addRule(RelativeLayout.CENTER_VERTICAL);
        paramActionRL.topMargin = 0;
        mRLEditAction.setLayoutParams(paramActionRL);

        mTvSave.setLayoutParams(params);
    }

    /**
     * Bound through ButterKnife to the save view. With empty text, including the cancel-label
     * state, a tap does nothing; otherwise the keyboard is hidden and the answer is submitted.
     */
    @OnClick({R.id.view_qa_answer_save_tv})
    public void onViewClick(View v) {

        int id = v.getId();

        if (id == R.id.view_qa_answer_save_tv) {

            if (TextUtils.isEmpty(answerText)) {
                return;
            }

            KeyboardUtils.hideSoftInput(this);
            submitAnswer();
        }
    }

    /**
     * On ACTION_DOWN outside the focused EditText, hides the keyboard and clears focus. The event
     * is still passed on, so the tapped view gets it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            // isTouchOutside returns false when nothing has focus, so v is non-null inside this
            // branch.
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                v.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据事件坐标和当前焦点的view，判断是否点击在view之外
     */
    private boolean isTouchOutside(View v, MotionEvent e) {

        boolean result = false;

        if (v == null) {
            return result;
        }

        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            result = !((e.getX() > left) && (e.getX() < right)
                    && (e.getY() > top) && (e.getY() < bottom));

        }

        return result;

    }

    /**
     * 设置应用界面的标题
     */
    public void setTitleText(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.txt_title);
        if (titleTextView != null) {
            titleTextView.setText(title);
        }

        // 返回按钮
        initBackButton();
    }

    /**
     * Expects the layout to contain btn_left; a click on it finishes the activity.
     */
    public void initBackButton() {
        Button backButton = (Button) findViewById(R.id.btn_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_back, 0, 0, 0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
