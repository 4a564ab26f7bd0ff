/*
 * Carries one page of a paged JSON result: the items in content plus counters and flags describing
 * where the page sits, with nested Pageable and Sort objects. All values are stored exactly as
 * received or set, and none is computed from another, so empty, first, last and numberOfElements
 * can disagree with content if they are set independently.
 */
package it.ralrinix.tbk;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills content with T objects only when given the full generic type, for example through a
 * TypeToken; with the raw Page class it builds maps instead.
 */
public final class Page<T> {
    @SerializedName("content")
    private List<? extends T> content;
    @SerializedName("empty")
    private Boolean empty;
    @SerializedName("first")
    private Boolean first;
    @SerializedName("last")
    private Boolean last;
    @SerializedName("number")
    private Integer number;
    @SerializedName("numberOfElements")
    private Integer numberOfElements;
    @SerializedName("pageable")
    private Pageable pageable;
    @SerializedName("size")
    private Integer size;
    @SerializedName("sort")
    private Sort sort;
    @SerializedName("totalElements")
    private Integer totalElements;
    @SerializedName("totalPages")
    private Integer totalPages;

    /**
     * Returns the stored list itself, not a copy, viewed as List<T> through an unchecked cast; it
     * is null when the JSON had no content key.
     */
    public final List<T> getContent() {
        return (List)this.content;
    }

    public final void setContent(List<? extends T> content) {
        this.content = content;
    }

    public final Boolean getEmpty() {
        return this.empty;
    }

    public final void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    public final Boolean getFirst() {
        return this.first;
    }

    public final void setFirst(Boolean first) {
        this.first = first;
    }

    public final Boolean getLast() {
        return this.last;
    }

    public final void setLast(Boolean last) {
        this.last = last;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final void setNumber(Integer number) {
        this.number = number;
    }

    public final Integer getNumberOfElements() {
        return this.numberOfElements;
    }

    public final void setNumberOfElements(Integer numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public final Pageable getPageable() {
        return this.pageable;
    }

    public final void setPageable(Pageable pageable) {
        this.pageable = pageable;
    }

    public final Integer getSize() {
        return this.size;
    }

    public final void setSize(Integer size) {
        this.size = size;
    }

    public final Sort getSort() {
        return this.sort;
    }

    public final void setSort(Sort sort) {
        this.sort = sort;
    }

    public final Integer getTotalElements() {
        return this.totalElements;
    }

    public final void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    public final Integer getTotalPages() {
        return this.totalPages;
    }

    public final void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
