package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

/**
 * Stand-in for the Zopim chat screen (a chat service that is not available here): it shows the
 * visitor's name, phone and note that the app handed over.
 */
public class ZopimChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisitorInfo info = ZopimChat.getVisitorInfo();
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        if (info != null) {
            text.setText(info.getName() + "\n" + info.getPhoneNumber() + "\n" + info.getNote());
        }
        setContentView(text);
    }
}
