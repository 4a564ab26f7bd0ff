/*
 * Holds one news item: a numeric id, a title, an HTML body and the time it goes online, each
 * settable after construction.
 */
package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * Every reference field is null-checked on construction and in its setter. newsId is a
 * primitive int.
 */
public final class News {
    private int newsId;
    private String title;
    private String bodyHtml;
    /**
     * LocalDateTime is immutable, so getDateOnline can hand out this reference without letting
     * outside code change the item's time.
     */
    private LocalDateTime dateOnline;

    public News(int newsId, String title, String bodyHtml,
            LocalDateTime dateOnline) {
        // The three checks run in parameter order before any field is set, so with both title and
        // dateOnline null the exception names title.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(bodyHtml, "bodyHtml");
        Intrinsics.checkNotNullParameter(dateOnline, "dateOnline");
        this.newsId = newsId;
        this.title = title;
        this.bodyHtml = bodyHtml;
        this.dateOnline = dateOnline;
    }

    public final String getBodyHtml() {
        return bodyHtml;
    }

    public final LocalDateTime getDateOnline() {
        return dateOnline;
    }

    public final int getNewsId() {
        return newsId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setBodyHtml(String bodyHtml) {
        Intrinsics.checkNotNullParameter(bodyHtml, "<set-?>");
        this.bodyHtml = bodyHtml;
    }

    public final void setDateOnline(LocalDateTime dateOnline) {
        Intrinsics.checkNotNullParameter(dateOnline, "<set-?>");
        this.dateOnline = dateOnline;
    }

    /**
     * newsId takes any int, including zero and negatives; nothing here checks a range or
     * uniqueness.
     */
    public final void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
