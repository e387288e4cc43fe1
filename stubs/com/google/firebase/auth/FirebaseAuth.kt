// Stand-in for Firebase Authentication (a sign-in service, not served): a plain stand-in that signs
// in a new anonymous user on this device and keeps them as the current user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in anonymously; an already signed-in anonymous user stays the same user. */
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser?.takeIf { it.isAnonymous } ?: FirebaseUser(UUID.randomUUID().toString(), true)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class AuthResult(val user: FirebaseUser)

class FirebaseUser(val uid: String, val isAnonymous: Boolean)
