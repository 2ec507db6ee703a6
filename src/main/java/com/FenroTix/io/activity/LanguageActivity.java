/*
 * Lets the user switch the app between Chinese and English. initView reads the current locale from
 * LanguageUtils to mark one row as selected. Each row's click handler marks itself, stores the new
 * language through LanguageUtils and then restarts MainActivity in a fresh task, so screens are
 * rebuilt under the new locale.
 */
package com.FenroTix.io.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.FenroTix.io.MainActivity;
import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.LanguageType;
import com.FenroTix.io.utils.LanguageUtils;

import java.util.Locale;

/**
 * 描述：选择语言
 */
public class LanguageActivity extends BaseActivity {
    @BindView(R.id.iv_Chinese)
    ImageView mIvChinese;
    @BindView(R.id.rl_Chinese)
    RelativeLayout mRlChinese;
    @BindView(R.id.iv_English)
    ImageView mIvEnglish;
    @BindView(R.id.rl_English)
    RelativeLayout mRlEnglish;

    /**
     * Starts the screen with request code 0, which is the code the caller's onActivityResult
     * receives.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_language;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String language = LanguageUtils.getInstance()
                .getLanguageLocale(getActivity()).getLanguage();
        // Only the language code is compared, so any Chinese locale, for example zh with region
        // TW, gives "zh" and checks the Chinese row; Locale.US keeps lowercasing independent of
        // the device locale, and every other language falls to the English row.
        if (language != null && language.toLowerCase(Locale.US).startsWith(
                "zh")) {
            mIvChinese
                    .setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
            mIvEnglish.setImageDrawable(
                    getResources().getDrawable(R.mipmap.icon_select_default));
        } else {
            mIvEnglish
                    .setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
            mIvChinese.setImageDrawable(
                    getResources().getDrawable(R.mipmap.icon_select_default));
        }

        mRlChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icons are swapped first so the choice shows before the activity finishes.
                mIvChinese.setImageDrawable(
                        getResources().getDrawable(R.mipmap.icon_select));
                mIvEnglish.setImageDrawable(
                        getResources().getDrawable(R.mipmap.icon_select_default));
                LanguageUtils.getInstance().updateLanguage(getActivity(), LanguageType.LANGUAGE_CHINESE_SIMPLIFIED);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so none
                // keeps text resolved under the old language.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        mRlEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIvEnglish.setImageDrawable(
                        getResources().getDrawable(R.mipmap.icon_select));
                mIvChinese.setImageDrawable(
                        getResources().getDrawable(R.mipmap.icon_select_default));
                // Same flow as the Chinese row, with LANGUAGE_EN stored instead.
                LanguageUtils.getInstance().updateLanguage(getActivity(), LanguageType.LANGUAGE_EN);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
