/*
 * Shows a prompt before backing up the mnemonic words. Its one task is to pass the string it was
 * launched with on to the backup screen. start() stores that payload under the "data" extra. The
 * backup button reads it back unchanged and opens BackupMnemonicsActivity with it. The back icon
 * simply finishes this screen, and loadData has nothing to fetch.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;

public class ToBackupMnemonicsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;

    /**
     * The "data" key must match the one read in onViewClicked.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, ToBackupMnemonicsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_to_backup_mnemonics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tints the status bar to the screen's dark background and applies the status-bar icon
        // style for it.
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.tv_backup)
    public void onViewClicked() {
        String data = getIntent().getStringExtra("data");
        // The payload is passed on unchanged; if the extra was missing it is null here. The
        // literal 1 is the mode this entry point always hands to BackupMnemonicsActivity.
        BackupMnemonicsActivity.start(getActivity(), data, 1);
    }
}
