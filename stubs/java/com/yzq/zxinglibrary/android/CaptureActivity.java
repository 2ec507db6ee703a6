/*
 * Stand-in for the zxing QR library (com.yzq.zxinglibrary), which is not served by a public
 * registry. CaptureActivity is the library's camera scanner; a camera is a device that is not
 * rebuilt here, so this screen takes the code's content as text instead: "OK" finishes with
 * RESULT_OK and the text in the "codedContent" extra (where callers read a scan), "Back" or the
 * back key with RESULT_CANCELED and no data. Like the real one, it has to be declared in the
 * app's manifest.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(this);
        message.setText("There is no camera scanner in this build: enter the QR code's content.");
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        EditText content = new EditText(this);
        content.setHint("QR code content");
        root.addView(content);

        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", content.getText().toString()));
            finish();
        });
        root.addView(ok);

        Button close = new Button(this);
        close.setText("Back");
        close.setOnClickListener(v -> finish());
        root.addView(close);

        setContentView(root);
    }
}
