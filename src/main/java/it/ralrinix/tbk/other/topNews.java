package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

public final class topNews {
    private String title;
    private String bodyHtml;
    /**
     * This boxed Integer is left unchecked in the constructor and in setLockTime, so it may be
     * null. Unboxing it to int then throws NullPointerException. title and bodyHtml do go through
     * Intrinsics.checkNotNullParameter.
     */
    private Integer lockTime;

    public topNews(String title, String bodyHtml, Integer lockTime) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(bodyHtml, "bodyHtml");
        this.title = title;
        this.bodyHtml = bodyHtml;
        this.lockTime = lockTime;
    }

    public final String getBodyHtml() {
        return bodyHtml;
    }

    public final Integer getLockTime() {
        return lockTime;
    }

    public final String getTitle() {
        return title;
    }

    public final void setBodyHtml(String bodyHtml) {
        Intrinsics.checkNotNullParameter(bodyHtml, "<set-?>");
        this.bodyHtml = bodyHtml;
    }

    public final void setLockTime(Integer lockTime) {
        this.lockTime = lockTime;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
