package com.crashlytics.android.answers;

/**
 * Stand-in (see {@link Answers}): a content view event, logged as its three values.
 */
public class ContentViewEvent {
    private String name, type, id;

    public ContentViewEvent putContentName(String name) {
        this.name = name;
        return this;
    }

    public ContentViewEvent putContentType(String type) {
        this.type = type;
        return this;
    }

    public ContentViewEvent putContentId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "content view: " + name + ", " + type + ", " + id;
    }
}
