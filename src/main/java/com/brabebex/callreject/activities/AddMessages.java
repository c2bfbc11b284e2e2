/*
 * Lets the user type a predefined message and store it, either as a new PreDefinedMessage row or
 * as an edit of an existing one. onCreate binds the views and calls initToolbarViews, which reads
 * the "dbId" extra to pick add or edit mode and records the choice in id. The confirm menu action
 * checks the text and hands it to saveUsersMessage, which writes the row, reports RESULT_OK and
 * closes the screen.
 */
package com.brabebex.callreject.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabebex.callreject.R;
import com.brabebex.callreject.database.PreDefinedMessage;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddMessages extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * -6 means "no existing row". initToolbarViews replaces it with the clicked row's id, which
     * makes saveUsersMessage update that row instead of inserting a new one.
     */
    long id = -6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_messages);
        ButterKnife.bind(this);

        initToolbarViews();

        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("User viewed AddMessages activity!")
                .putContentType("AddMessages")
                .putContentId("activity-3"));
    }

    private void initToolbarViews() {
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // When the extra is absent, the default -6 is returned, so the screen opens in add mode.
        long clickedMsgId = intent.getLongExtra("dbId", -6);

        if (clickedMsgId != -6) {
            // Loads the stored row so the editor starts with its current text.
            PreDefinedMessage preDefinedMessage = PreDefinedMessage.
                    findById(PreDefinedMessage.class, clickedMsgId);
            editText.setText(preDefinedMessage.getMessage());
            id = clickedMsgId;

            getSupportActionBar().setTitle("Edit message");
        } else {
            getSupportActionBar().setTitle("Add message");
        }
    }

    private void saveUsersMessage(String message) {
        if (id != -6) {
            PreDefinedMessage preDefinedMessage = PreDefinedMessage.findById(PreDefinedMessage.class, id);
            preDefinedMessage.setMessage(message);
            preDefinedMessage.save();
        } else {
            PreDefinedMessage preDefinedMessage = new PreDefinedMessage(message);
            preDefinedMessage.save();
            Toast.makeText(this, "New Message Added", Toast.LENGTH_SHORT).show();
        }

        // The result is set before leaving, so the activity that started this one receives
        // RESULT_OK. Only new messages show a toast.
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.add_motivations_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any item other than the confirm action gets the default handling.
        if (item.getItemId() != R.id.correct_action) return super.onOptionsItemSelected(item);


        String message = editText.getText().toString();
        // Empty text shows an inline error and keeps the screen open. In both branches the item
        // counts as handled.
        if (!message.isEmpty()) {
            saveUsersMessage(message);
        } else {
            editText.setError("Enter message");
        }

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation in this screen passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
