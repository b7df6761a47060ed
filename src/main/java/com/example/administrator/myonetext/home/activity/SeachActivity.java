/*
 * Search screen that keeps a history of typed or spoken search terms and forwards a chosen term to
 * a screen picked by the "from" intent extra. onResume reloads the history through the app's DAO
 * session and draws it as tappable labels. Typing, the search button, a history label or voice
 * dictation all end in typeSearch or allSearch. typeSearch records the term, then allSearch
 * launches the destination or returns a result, and closes this screen. The searchRecords list and
 * searchRecordDao set in onResume are shared with the click handlers, so those handlers rely on
 * onResume having run first.
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.administrator.myonetext.MyApplication;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.SearchActivity;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.SearchRecordDao;
import com.example.administrator.myonetext.home.search.FlowLayout;
import com.example.administrator.myonetext.home.search.SearchRecord;
import com.example.administrator.myonetext.home.search.activity.HomeSearchActivity;
import com.example.administrator.myonetext.home.search.activity.SearchHelpActivity;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.example.administrator.myonetext.xunfei.DictationResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.List;

public class SeachActivity extends BaseActivity {
    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_fl)
    FlowLayout searchFl;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.search_mll)
    LinearLayout searchMll;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Obtained in initView and used in onResume to inflate one label layout per history record.
     */
    private LayoutInflater mInflater;
    /**
     * Snapshot of the history table taken in onResume; typeSearch scans it for duplicates, and it
     * is not refreshed after inserts or a clear until the next onResume.
     */
    private List<SearchRecord> searchRecords;
    private SearchRecordDao searchRecordDao;
    /**
     * Destination key read from the launching intent; allSearch matches it against "home", "xxdt",
     * "order", "jx" and "help".
     */
    private String from;
    private TextView tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seach;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        mInflater = (LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is rebuilt on each resume rather than once in initView, so returning to this
        // screen empties the box and shows records added by the last search.
        etSearch.setText("");
        from = getIntent().getStringExtra("from");
        // Old labels are removed first so the history is not drawn twice after another resume.
        searchFl.removeAllViews();
        searchRecordDao = MyApplication.getDaoSession().getSearchRecordDao();
        searchRecords = searchRecordDao.loadAll();
        if (searchRecords.size() > 0) {
            searchLl.setVisibility(View.VISIBLE);
            // Records are drawn from the last loaded to the first, so three records loaded as A,
            // B, C give labels C, B, A.
            for (int i = searchRecords.size() - 1; i >= 0; i--) {
                LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.search_label_tv, null);
                tv = (TextView) layout.findViewById(R.id.my_tv);
                // The TextView is detached from its inflated parent because Android will not add a
                // view that already has a parent; it can then go straight into the flow layout.
                layout.removeView(tv);
                tv.setText(searchRecords.get(i).getName());
                // The text is copied into a final local so each listener searches its own term;
                // the shared tv field ends up pointing at the last label.
                final String str = tv.getText().toString();
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          // A history tap goes straight to allSearch, so the record is not saved
                          // again or moved.
                          allSearch(str);
                    }
                });
                searchFl.addView(tv);
            }
        } else {
            searchLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs for the keyboard search action, or when a key event comes with
                // the action. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With IME_NULL a search runs only when a key event is present;
                    // IME_ACTION_SEARCH runs it with or without one.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            typeSearch(etSearch.getText().toString());
                        } else {
                            ToastUtils.showToast(SeachActivity.this, "请输入搜索内容");
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
        });
        searchMll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dictation starts on any touch event passed to this listener; returning false
                // leaves the event unconsumed.
                startRecord();
                return false;
            }
        });
    }

    @OnClick({R.id.ivbc, R.id.tv_search, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivbc:
                finish();
                break;
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    typeSearch(etSearch.getText().toString());
                } else {
                    ToastUtils.showToast(this, "请输入搜索内容");
                }
                break;
            case R.id.tv_clear:
                // Only the stored table and the section's visibility change; the labels stay in
                // searchFl and searchRecords keeps its entries until the next onResume.
                searchRecordDao.deleteAll();
                searchLl.setVisibility(View.GONE);
                break;
        }
    }

    public void startRecord() {
        //提示框样式的听写
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Without microphone permission the keyboard is hidden and the permission requested;
            // no dialog opens on this call, so another touch is needed after granting.
            KeyboardUtils.hideSoftInput(this);
            ActivityCompat
                    .requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0XCA);
        } else {
            RecognizerDialog mIatDialog;
            // A new dialog, with a fresh listener and accumulator, is built on every call;
            // mInitListener reports engine start-up failures.
            mIatDialog = new RecognizerDialog(context, mInitListener);
            //设置语音识别监听
            mIatDialog.setListener(new RecognizerDialogListener() {
                // Accumulates partial results into one JSON array text: callbacks with strings X
                // and Y, then a last Z, give "[X,Y,Z]".
                String resultJson = "[";
                @Override
                public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                    if (!isLast) {
                        resultJson += recognizerResult.getResultString() + ",";
                    } else {
                        resultJson += recognizerResult.getResultString() + "]";
                    }
                    if (isLast) {       //当识别到最后时进行解析拼接
                        Gson gson = new Gson();
                        // Each element of the assembled array becomes a DictationResult whose
                        // toString output is appended below.
                        List<DictationResult> resultList = gson.fromJson(resultJson, new TypeToken<List<DictationResult>>() {
                        }.getType());
                        String result = "";
                        // The loop stops one short of the end, so with three parsed elements only
                        // the first two are joined.
                        for (int i = 0; i < resultList.size() - 1; i++) {
                            result += resultList.get(i).toString();
                        }
                        etSearch.setText(result);
                        etSearch.requestFocus();
                        // The cursor is placed after the last character of the recognised text
                        // before the search runs.
                        int index = etSearch.getText().toString().length();
                        etSearch.setSelection(index);
                        // Recognised text goes through typeSearch like typed text, so it is saved
                        // to the history, and an empty result does nothing.
                        typeSearch(result);
                    }
                }

                @Override
                public void onError(SpeechError item) {
                    item.getPlainDescription(true);
                }
            });
            mIatDialog.show();
        }
    }

    /**
     * Shows a toast with the returned error code when the speech engine fails to start; a SUCCESS
     * code shows nothing.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(SeachActivity.this.context, "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void typeSearch(String str) {
        // The lookup by name runs against the stored table, before the emptiness check below.
        SearchRecord searchRecord = searchRecordDao.queryBuilder().where(SearchRecordDao.Properties.Name.eq(str)).build().unique();
        if (!TextUtils.isEmpty(str)) {
            if (searchRecord == null) {
                // A new term is appended with a null key so the DAO assigns one.
                searchRecordDao.insert(new SearchRecord(null, str));
            } else {
                if (searchRecords.size() > 0) {
                    // A repeated term is deleted by key and inserted again as a new row; each
                    // matching entry in the snapshot is handled this way.
                    for (int i = searchRecords.size() - 1; i >= 0; i--) {
                        if (searchRecords.get(i).getName().equals(str)) {
                            searchRecordDao.deleteByKey(searchRecords.get(i).getId());
                            searchRecordDao.insert(new SearchRecord(null, str));
                        }
                    }
                }
            }
           // Empty input stops before this call, so nothing is saved and nothing launches.
           allSearch(str);
        }
    }
    private void allSearch(String str) {
        // Only "jx" returns data to the caller, with result code 321 and the term under
        // "keyWords"; the other branches start a new screen, and an unmatched or missing "from"
        // starts nothing.
        if ("home".equals(from)) {
            Intent intent = new Intent(this, HomeSearchActivity.class);
            intent.putExtra("keyword", str);
            startActivity(intent);
        } else if ("xxdt".equals(from)) {
            Intent intent = new Intent(this, ExtensionSearchActivity.class);
            intent.putExtra("data", str);
            startActivity(intent);
        } else if ("order".equals(from)) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("keyword", str);
            startActivity(intent);
        } else if ("jx".equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("keyWords", str);
            setResult(321, intent);
        } else if ("help".equals(from)) {
            Intent intent = new Intent(this, SearchHelpActivity.class);
            intent.putExtra("keyWords", str);
            startActivity(intent);
        }
        // This screen closes on every path, including an unmatched "from".
        finish();
        KeyboardUtils.hideSoftInput(this);
    }
}
