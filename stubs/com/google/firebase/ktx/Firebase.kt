// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), which is not served:
// the object the ktx extension properties (remoteConfig, auth) hang on.
package com.google.firebase.ktx

object Firebase
