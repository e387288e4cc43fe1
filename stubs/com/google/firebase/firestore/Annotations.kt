// Stand-in for Cloud Firestore's mapping annotations (not served), read by the stand-in's
// CustomClassMapper. They have no VALUE_PARAMETER target, so on a Kotlin constructor property
// they land on the field, where the mapper looks.
package com.google.firebase.firestore

/** Marks the field that receives the document's id when a document is mapped to an object. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DocumentId

/** Names the document field a getter or setter maps to, instead of the bean property name. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PropertyName(val value: String)

/** Leaves a property out of the mapping. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class Exclude
