/*
 * Wraps a search field with a clear icon and a submit control, inflated from the layout given by
 * getLayoutId, and reports text to two listeners. SearchListener gets the text when the keyboard
 * search or enter action fires or either control is tapped, with an empty string after clearing.
 * TextListener gets the full text after every edit. setOnClickListener instead makes the field a
 * tap target that forwards clicks, and showKeyBoadrd makes it focusable again.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class SearchView extends BaseView {


    @BindView(R.id.ed_search_text)
    EditText      mEdSearchText;
    @BindView(R.id.tv_clear)
    TextView      mTvClear;
    @BindView(R.id.ll_clear)
    LinearLayout  mLlClear;
    @BindView(R.id.iv_clear)
    ImageView     mIvClear;

    public interface SearchListener {
        void clickSearch(String key);
    }

    private SearchListener searchListener;

    public void setClickSearchListner(SearchListener listner) {
        searchListener = listner;
    }

    public interface TextListener {
        void clickSearch(String key);
    }

    private TextListener textListener;

    public void setClickTextListner(TextListener listner) {
        textListener = listner;
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView dereferences the bound views, so it must run after the superclass constructor
        // has set them up.
        initView();
    }


    private void initView() {
        mEdSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key; both actions hide the keyboard and report the
                // current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String text = mEdSearchText.getText().toString();
                    hideKeyboard(mEdSearchText);
                    if (searchListener != null)
                        searchListener.clickSearch(text);
                    return true;
                }
                return false;
            }
        });

        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also fires afterTextChanged, which hides this icon and passes the empty
                // string to textListener before searchListener hears it.
                mEdSearchText.setText("");
                if (searchListener != null)
                    searchListener.clickSearch("");
            }
        });

        mTvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the current text the same way as the keyboard action.
                String text = mEdSearchText.getText().toString();
                hideKeyboard(mEdSearchText);
                if (searchListener != null)
                    searchListener.clickSearch(text);
            }
        });

        mEdSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (TextUtils.isEmpty(mEdSearchText.getText().toString())) {
                    mIvClear.setVisibility(GONE);
                } else {
                    mIvClear.setVisibility(VISIBLE);
                }
                if (textListener != null) {
                    textListener.clickSearch(mEdSearchText.getText().toString());
                }
            }

        });
    }
    public void setHint(String s){
        mEdSearchText.setHint(s);
    }
    public void setText(String s){
        mEdSearchText.setText(s);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.custom_search_view;
    }


    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // A null listener is ignored and the field stays editable.
        if (listener == null)
            return;
        // The field stops taking focus, so a tap goes to the forwarding listener instead of
        // starting to edit; the listener is attached to the field, not this view.
        mEdSearchText.setFocusable(false);
        mEdSearchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void showKeyBoadrd() {
        // Undoes the non-focusable state set by setOnClickListener and moves focus into the field.
        mEdSearchText.setFocusable(true);
        mEdSearchText.setFocusableInTouchMode(true);
        mEdSearchText.requestFocus();

    }

}
