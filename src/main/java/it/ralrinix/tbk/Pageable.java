/*
 * Describes the paging request that accompanies a page: offset, page number and size, a sort
 * description, and separate paged and unpaged flags. Each value is a boxed field filled as
 * received, so any of them may be null, and no check ties the two flags together or ties the
 * offset to pageNumber times pageSize.
 */
package it.ralrinix.tbk;

import com.google.gson.annotations.SerializedName;

public final class Pageable {
    @SerializedName("offset")
    private Integer offset;
    @SerializedName("pageNumber")
    private Integer pageNumber;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("paged")
    private Boolean paged;
    /**
     * Uses the same Sort type that Page holds, so both levels deserialize sort objects the same
     * way.
     */
    @SerializedName("sort")
    private Sort sort;
    @SerializedName("unpaged")
    private Boolean unpaged;

    public final Integer getOffset() {
        return this.offset;
    }

    public final void setOffset(Integer offset) {
        this.offset = offset;
    }

    public final Integer getPageNumber() {
        return this.pageNumber;
    }

    public final void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final Boolean getPaged() {
        return this.paged;
    }

    public final void setPaged(Boolean paged) {
        this.paged = paged;
    }

    public final Sort getSort() {
        return this.sort;
    }

    public final void setSort(Sort sort) {
        this.sort = sort;
    }

    public final Boolean getUnpaged() {
        return this.unpaged;
    }

    public final void setUnpaged(Boolean unpaged) {
        this.unpaged = unpaged;
    }
}
