// Stand-in for Firebase instance ids, which can't be had here.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
