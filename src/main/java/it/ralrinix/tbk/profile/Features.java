/*
 * Holds a profile's settings as mapped to JSON by Gson. Each of the thirty fields carries a
 * @SerializedName giving its exact JSON key, so renaming a Java field leaves the wire format
 * alone, while editing an annotation value changes which key is read. The constructor takes all
 * thirty values in declaration order, and each getter or setter reads or writes one field with no
 * check or conversion. Only the three accord_ flags are primitive boolean; every other field is a
 * String, a boxed number or a Boolean, and may be null.
 */
package it.ralrinix.tbk.profile;

import com.google.gson.annotations.SerializedName;

public final class Features {
    /**
     * Gson matches on these annotation strings, so they must stay equal to the keys the JSON
     * actually uses; the field names only matter inside Java.
     */
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("displaySubaccountName")
    private String displaySubaccountName;
    /**
     * billingMode and billingModeDetail are free strings; no code here limits them to particular
     * values.
     */
    @SerializedName("billingMode")
    private String billingMode;
    @SerializedName("billingModeDetail")
    private String billingModeDetail;
    /**
     * The four layout flags are boxed Boolean, so each has three states: true, false, or null when
     * unset. Code that unboxes a getter result, as in if (f.getLayoutOffer()), throws
     * NullPointerException when the value is null.
     */
    @SerializedName("layoutOffer")
    private Boolean layoutOffer;
    @SerializedName("layoutSearch")
    private Boolean layoutSearch;
    @SerializedName("layoutPush")
    private Boolean layoutPush;
    @SerializedName("layoutSMS")
    private Boolean layoutSMS;
    /**
     * refLat, refLon and refWeight are Double and refRadius is Integer. Home holds refLat, refLon,
     * refRadius and refLabel with the same types, but nothing in these classes copies values
     * between the two.
     */
    @SerializedName("refLat")
    private Double refLat;
    @SerializedName("refLon")
    private Double refLon;
    @SerializedName("refRadius")
    private Integer refRadius;
    @SerializedName("refLabel")
    private String refLabel;
    @SerializedName("refWeight")
    private Double refWeight;
    @SerializedName("noticeUnpaid")
    private Boolean noticeUnpaid;
    /**
     * noticeUnpaidCountdown is an Integer, so null and 0 are distinct values; a caller that treats
     * them alike has to check for null first.
     */
    @SerializedName("noticeUnpaidCountdown")
    private Integer noticeUnpaidCountdown;
    @SerializedName("noticeUnpaidCountdownMode")
    private String noticeUnpaidCountdownMode;
    /**
     * These two keys, and the accord_ ones below, use underscores in JSON, and the Java names
     * repeat them exactly, which is why their getters and setters also carry underscores.
     */
    @SerializedName("tchiama_recall_freight")
    private String tchiama_recall_freight;
    @SerializedName("tchiama_recall_offer")
    private String tchiama_recall_offer;
    /**
     * Unlike the other flags, this one is primitive boolean: it can't be null, and when Gson fills
     * an object from JSON that lacks the key it stays false.
     */
    @SerializedName("accord_alert")
    private boolean accord_alert;
    @SerializedName("accord_one_click")
    private boolean accord_one_click;
    @SerializedName("accord_trace_auto")
    private boolean accord_trace_auto;
    /**
     * Both ids are Long and may be null; comparing two of them with == compares boxed references,
     * not values, so equals or longValue is needed.
     */
    @SerializedName("idTrace")
    private Long idTrace;
    @SerializedName("idGet")
    private Long idGet;
    /**
     * The getter for this field is isPrivacyAccepted() and the setter is setPrivacyAccepted(), so
     * the is prefix is dropped only on the setter; isCookieAccepted follows the same pattern.
     */
    @SerializedName("isPrivacyAccepted")
    private Boolean isPrivacyAccepted;
    @SerializedName("isCookieAccepted")
    private Boolean isCookieAccepted;
    /**
     * limitArea is a String and limitWeight is a Double; no check here ties one to the other.
     */
    @SerializedName("limitArea")
    private String limitArea;
    @SerializedName("limitWeight")
    private Double limitWeight;
    /**
     * The cost fields are binary Double values, so sums or comparisons of them can carry small
     * rounding differences.
     */
    @SerializedName("costIns")
    private Double costIns;
    @SerializedName("costView")
    private Double costView;
    @SerializedName("costViewInt")
    private Double costViewInt;

    /**
     * Arguments are positional, and many neighbours share a type, such as refLat and refLon, or
     * costIns, costView and costViewInt. Passing two of them in swapped order compiles and
     * silently stores each under the other's key.
     */
    public Features(String displayName, String displaySubaccountName, String billingMode, String billingModeDetail, Boolean layoutOffer, Boolean layoutSearch, Boolean layoutPush, Boolean layoutSMS, Double refLat, Double refLon, Integer refRadius, String refLabel, Double refWeight, Boolean noticeUnpaid, Integer noticeUnpaidCountdown, String noticeUnpaidCountdownMode, String tchiama_recall_freight, String tchiama_recall_offer, boolean accord_alert, boolean accord_one_click, boolean accord_trace_auto, Long idTrace, Long idGet, Boolean isPrivacyAccepted, Boolean isCookieAccepted, String limitArea, Double limitWeight, Double costIns, Double costView, Double costViewInt) {
        this.displayName = displayName;
        this.displaySubaccountName = displaySubaccountName;
        this.billingMode = billingMode;
        this.billingModeDetail = billingModeDetail;
        this.layoutOffer = layoutOffer;
        this.layoutSearch = layoutSearch;
        this.layoutPush = layoutPush;
        this.layoutSMS = layoutSMS;
        this.refLat = refLat;
        this.refLon = refLon;
        this.refRadius = refRadius;
        this.refLabel = refLabel;
        this.refWeight = refWeight;
        this.noticeUnpaid = noticeUnpaid;
        this.noticeUnpaidCountdown = noticeUnpaidCountdown;
        this.noticeUnpaidCountdownMode = noticeUnpaidCountdownMode;
        this.tchiama_recall_freight = tchiama_recall_freight;
        this.tchiama_recall_offer = tchiama_recall_offer;
        this.accord_alert = accord_alert;
        this.accord_one_click = accord_one_click;
        this.accord_trace_auto = accord_trace_auto;
        this.idTrace = idTrace;
        this.idGet = idGet;
        this.isPrivacyAccepted = isPrivacyAccepted;
        this.isCookieAccepted = isCookieAccepted;
        this.limitArea = limitArea;
        this.limitWeight = limitWeight;
        this.costIns = costIns;
        this.costView = costView;
        this.costViewInt = costViewInt;
    }

    /**
     * The accord_ getters return primitive boolean, so unlike the boxed getters below they never
     * throw on unboxing.
     */
    public final boolean getAccord_alert() {
        return this.accord_alert;
    }

    public final boolean getAccord_one_click() {
        return this.accord_one_click;
    }

    public final boolean getAccord_trace_auto() {
        return this.accord_trace_auto;
    }

    public final String getBillingMode() {
        return this.billingMode;
    }

    public final String getBillingModeDetail() {
        return this.billingModeDetail;
    }

    public final Double getCostIns() {
        return this.costIns;
    }

    public final Double getCostView() {
        return this.costView;
    }

    public final Double getCostViewInt() {
        return this.costViewInt;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getDisplaySubaccountName() {
        return this.displaySubaccountName;
    }

    public final Long getIdGet() {
        return this.idGet;
    }

    public final Long getIdTrace() {
        return this.idTrace;
    }

    public final Boolean getLayoutOffer() {
        return this.layoutOffer;
    }

    public final Boolean getLayoutPush() {
        return this.layoutPush;
    }

    public final Boolean getLayoutSMS() {
        return this.layoutSMS;
    }

    public final Boolean getLayoutSearch() {
        return this.layoutSearch;
    }

    public final String getLimitArea() {
        return this.limitArea;
    }

    public final Double getLimitWeight() {
        return this.limitWeight;
    }

    public final Boolean getNoticeUnpaid() {
        return this.noticeUnpaid;
    }

    public final Integer getNoticeUnpaidCountdown() {
        return this.noticeUnpaidCountdown;
    }

    public final String getNoticeUnpaidCountdownMode() {
        return this.noticeUnpaidCountdownMode;
    }

    public final String getRefLabel() {
        return this.refLabel;
    }

    public final Double getRefLat() {
        return this.refLat;
    }

    public final Double getRefLon() {
        return this.refLon;
    }

    public final Integer getRefRadius() {
        return this.refRadius;
    }

    public final Double getRefWeight() {
        return this.refWeight;
    }

    public final String getTchiama_recall_freight() {
        return this.tchiama_recall_freight;
    }

    public final String getTchiama_recall_offer() {
        return this.tchiama_recall_offer;
    }

    /**
     * Returns Boolean, not boolean, so null comes back when the value was never set.
     */
    public final Boolean isCookieAccepted() {
        return this.isCookieAccepted;
    }

    public final Boolean isPrivacyAccepted() {
        return this.isPrivacyAccepted;
    }

    /**
     * Setters store the given value as is; none of them checks ranges, formats or null.
     */
    public final void setAccord_alert(boolean accord_alert) {
        this.accord_alert = accord_alert;
    }

    public final void setAccord_one_click(boolean accord_one_click) {
        this.accord_one_click = accord_one_click;
    }

    public final void setAccord_trace_auto(boolean accord_trace_auto) {
        this.accord_trace_auto = accord_trace_auto;
    }

    public final void setBillingMode(String billingMode) {
        this.billingMode = billingMode;
    }

    public final void setBillingModeDetail(String billingModeDetail) {
        this.billingModeDetail = billingModeDetail;
    }

    public final void setCookieAccepted(Boolean isCookieAccepted) {
        this.isCookieAccepted = isCookieAccepted;
    }

    public final void setCostIns(Double costIns) {
        this.costIns = costIns;
    }

    public final void setCostView(Double costView) {
        this.costView = costView;
    }

    public final void setCostViewInt(Double costViewInt) {
        this.costViewInt = costViewInt;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setDisplaySubaccountName(String displaySubaccountName) {
        this.displaySubaccountName = displaySubaccountName;
    }

    public final void setIdGet(Long idGet) {
        this.idGet = idGet;
    }

    public final void setIdTrace(Long idTrace) {
        this.idTrace = idTrace;
    }

    public final void setLayoutOffer(Boolean layoutOffer) {
        this.layoutOffer = layoutOffer;
    }

    public final void setLayoutPush(Boolean layoutPush) {
        this.layoutPush = layoutPush;
    }

    public final void setLayoutSMS(Boolean layoutSMS) {
        this.layoutSMS = layoutSMS;
    }

    public final void setLayoutSearch(Boolean layoutSearch) {
        this.layoutSearch = layoutSearch;
    }

    public final void setLimitArea(String limitArea) {
        this.limitArea = limitArea;
    }

    public final void setLimitWeight(Double limitWeight) {
        this.limitWeight = limitWeight;
    }

    public final void setNoticeUnpaid(Boolean noticeUnpaid) {
        this.noticeUnpaid = noticeUnpaid;
    }

    public final void setNoticeUnpaidCountdown(Integer noticeUnpaidCountdown) {
        this.noticeUnpaidCountdown = noticeUnpaidCountdown;
    }

    public final void setNoticeUnpaidCountdownMode(String noticeUnpaidCountdownMode) {
        this.noticeUnpaidCountdownMode = noticeUnpaidCountdownMode;
    }

    public final void setPrivacyAccepted(Boolean isPrivacyAccepted) {
        this.isPrivacyAccepted = isPrivacyAccepted;
    }

    public final void setRefLabel(String refLabel) {
        this.refLabel = refLabel;
    }

    public final void setRefLat(Double refLat) {
        this.refLat = refLat;
    }

    public final void setRefLon(Double refLon) {
        this.refLon = refLon;
    }

    public final void setRefRadius(Integer refRadius) {
        this.refRadius = refRadius;
    }

    public final void setRefWeight(Double refWeight) {
        this.refWeight = refWeight;
    }

    public final void setTchiama_recall_freight(String tchiama_recall_freight) {
        this.tchiama_recall_freight = tchiama_recall_freight;
    }

    public final void setTchiama_recall_offer(String tchiama_recall_offer) {
        this.tchiama_recall_offer = tchiama_recall_offer;
    }
}
