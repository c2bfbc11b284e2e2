/*
 * An activity class holding ButterKnife field bindings for the main screen's switch, button,
 * toolbar, text view and navigation drawer; its one handler opens ViewMessages when the
 * predefined-message button is clicked.
 */
package com.brabebex.callreject.unused;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabebex.callreject.R;
import com.brabebex.callreject.activities.ViewMessages;

public class MainActivityOriginal extends AppCompatActivity {

    @BindView(R.id.mySwitch)
    SwitchCompat mySwitch;
    @BindView(R.id.predefined_message_btn)
    AppCompatButton predefinedMessageBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Starts ViewMessages as a plain activity, without waiting for a result.
     */
    @OnClick(R.id.predefined_message_btn)
    public void onViewClicked() {
        startActivity(new Intent(this, ViewMessages.class));
    }
}
