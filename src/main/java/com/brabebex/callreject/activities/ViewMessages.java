/*
 * Lists every saved PreDefinedMessage by its text and opens AddMessages either blank, from the add
 * button, or for one row, from a tap on that row. Both routes use one request code, and a
 * RESULT_OK coming back rebuilds the list from the database, so the cached rows and the adapter
 * are replaced together. ButterKnife binds the list view and the add button in onCreate, before
 * the row click listener is set.
 */
package com.brabebex.callreject.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabebex.callreject.R;
import com.brabebex.callreject.database.PreDefinedMessage;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class ViewMessages extends AppCompatActivity {

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Adding and editing share one request code: either way a RESULT_OK reloads the list.
     */
    private final int ADD_MESSAGES_REQ_CODE = 6678;
    /**
     * Rows in the same order as the adapter's texts, so a click position indexes both; reassigned
     * on each reload.
     */
    private List<PreDefinedMessage> preDefinedMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_messages);
        ButterKnife.bind(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's database id opens AddMessages in edit mode.
                Intent intent = new Intent(ViewMessages.this, AddMessages.class);
                // Unboxed to a primitive long so the extra is stored as a long.
                intent.putExtra("dbId", (long) preDefinedMessages.get(position).getId());
                startActivityForResult(intent, ADD_MESSAGES_REQ_CODE);
            }
        });
        showMessages();
    }

    private void showMessages() {
        // Reads the whole table again; with no rows the list is simply empty.
        preDefinedMessages = PreDefinedMessage.listAll(PreDefinedMessage.class);
        List<String> texts = new ArrayList<>();
        for (PreDefinedMessage preDefinedMessage : preDefinedMessages) {
            texts.add(preDefinedMessage.getMessage());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
    }

    @OnClick(R.id.addBtn)
    public void onAddClicked() {
        startActivityForResult(new Intent(this, AddMessages.class), ADD_MESSAGES_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_MESSAGES_REQ_CODE && resultCode == RESULT_OK) {
            showMessages();
        } else {
            // Any other request, or a cancelled add or edit, leaves the list as it is.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
