package api.auth;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListResult {

    public final ArrayList content;

    public final Boolean last;

    /**
     * Content must not be null. Last may be null.
     */
    public ListResult(ArrayList content, Boolean last) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.last = last;
    }
}
