// Stand-in for Google Mobile Ads, which can't be had here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
