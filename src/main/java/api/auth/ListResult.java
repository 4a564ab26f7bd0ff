package api.auth;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListResult {

    public final ArrayList content;

    public final Boolean success;

    /**
     * Content must not be null. Success may be null.
     */
    public ListResult(ArrayList content, Boolean success) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.success = success;
    }
}
