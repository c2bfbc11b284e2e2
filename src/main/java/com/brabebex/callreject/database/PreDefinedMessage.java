package com.brabebex.callreject.database;

import com.orm.SugarRecord;

/**
 * A message the user saved to answer callers with; Sugar ORM keeps it in the app's database.
 */
public class PreDefinedMessage extends SugarRecord {

    String message;

    public PreDefinedMessage() {
    }

    public PreDefinedMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
