// Stand-in for Firebase's InstanceIdResult (com.google.firebase.iid): the device token handed out by the FirebaseInstanceId stand-in.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
