package it.ralrinix.tbk.offers;

import java.time.LocalDateTime;

import com.google.gson.annotations.SerializedName;

/**
 * This class has the same four fields, names and constructor order as ResultSetPush. No argument
 * is null-checked, so any field may hold null, including cost since it is a boxed Double.
 */
public final class ResultCostPush {
    @SerializedName("cost")
    private Double cost;

    @SerializedName("description")
    private String description;

    @SerializedName("expire")
    private LocalDateTime expire;

    @SerializedName("target_zone")
    private String target_zone;

    public ResultCostPush(String target_zone, Double cost, String description, LocalDateTime expire) {
        this.target_zone = target_zone;
        this.cost = cost;
        this.description = description;
        this.expire = expire;
    }

    public final Double getCost() {
        return this.cost;
    }

    public final String getDescription() {
        return this.description;
    }

    public final LocalDateTime getExpire() {
        return this.expire;
    }

    public final String getTarget_zone() {
        return this.target_zone;
    }

    public final void setCost(Double cost) {
        this.cost = cost;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setExpire(LocalDateTime expire) {
        this.expire = expire;
    }

    public final void setTarget_zone(String target_zone) {
        this.target_zone = target_zone;
    }
}
