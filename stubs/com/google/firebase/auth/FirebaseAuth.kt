// Stand-in for Firebase Authentication (a sign-in service, not served): a plain stand-in that signs
// in an anonymous user on this device.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    fun signInAnonymously(): Task<AuthResult> = Tasks.forResult(AuthResult())

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class AuthResult
