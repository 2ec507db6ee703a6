/*
 * Stand-in for the zxing QR library (com.yzq.zxinglibrary), which is not served by a public
 * registry. CaptureActivity is the library's camera scanner; a camera is a device that is not
 * rebuilt here, so this screen only says that scanning is not available and offers a button that
 * closes it. It always finishes with RESULT_CANCELED and no data (callers read a scan from the
 * "codedContent" extra of a RESULT_OK result, which this never sends). Like the real one, it has
 * to be declared in the app's manifest.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back, the button and any other way out all report a cancelled scan.
        setResult(RESULT_CANCELED);

        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(this);
        message.setText("QR code scanning is not available: there is no camera scanner in this build.");
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        Button close = new Button(this);
        close.setText("Back");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close);

        setContentView(root);
    }
}
