/*
 * Holds one promotion: a title, an HTML highlight, optional popup HTML, and optional image and
 * external links, each readable and replaceable on its own.
 */
package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only title and highlightHtml are null-checked. popupHtml, imageLink and externalLink are
 * assigned as given in the constructor and in their setters.
 */
public final class Promo {
    private String title;
    private String highlightHtml;
    private String popupHtml;
    private String imageLink;
    /**
     * The link fields are plain Strings with no format check, so any text is stored and returned
     * unchanged.
     */
    private String externalLink;

    public Promo(final String title, final String highlightHtml, final String popupHtml,
            final String imageLink, final String externalLink) {
        // Both checks come before the assignments, so a null title or highlightHtml throws before
        // any field is set and no Promo is returned.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(highlightHtml, "highlightHtml");
        this.title = title;
        this.highlightHtml = highlightHtml;
        this.popupHtml = popupHtml;
        this.imageLink = imageLink;
        this.externalLink = externalLink;
    }

    public final String getExternalLink() {
        return externalLink;
    }

    public final String getHighlightHtml() {
        return highlightHtml;
    }

    public final String getImageLink() {
        return imageLink;
    }

    public final String getPopupHtml() {
        return popupHtml;
    }

    public final String getTitle() {
        return title;
    }

    public final void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public final void setHighlightHtml(String highlightHtml) {
        Intrinsics.checkNotNullParameter(highlightHtml, "<set-?>");
        this.highlightHtml = highlightHtml;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    /**
     * Passing null here clears the popup because no check guards it, so code reading getPopupHtml
     * must allow for null.
     */
    public final void setPopupHtml(String popupHtml) {
        this.popupHtml = popupHtml;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
