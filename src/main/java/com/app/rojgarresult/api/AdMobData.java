/*
 * Gson model for the reply to APIInterface.getAdMobValues: a status code and status message kept
 * as strings, plus a nested data object mapped to GetValues. It has only plain getters and
 * setters.
 */
package com.app.rojgarresult.api;

import com.google.gson.annotations.SerializedName;

public class AdMobData {
    @SerializedName("statuscode")
    String statuscode;

    @SerializedName("statusmessage")
    String statusmessage;

    @SerializedName("data")
    GetValues data;

    public void setData(GetValues data) {
        this.data = data;
    }

    public GetValues getData() {
        return data;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatusmessage(String statusmessage) {
        this.statusmessage = statusmessage;
    }

    public String getStatusmessage() {
        return statusmessage;
    }

}
