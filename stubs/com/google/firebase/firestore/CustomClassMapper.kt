// Stand-in for Cloud Firestore's object mapping (not served): turns a document's JSON fields into an
// object of a model class, the way Firestore maps documents onto Java beans. The class needs a
// no-argument constructor; each public setter is a property named after it, or after @PropertyName
// on the setter or getter; @Exclude on the setter, getter or field leaves it out; @DocumentId on a
// field receives the document id. Document fields without a property are ignored. Values are
// converted to the setter's type: strings, ints, booleans, lists and nested objects.
package com.google.firebase.firestore

import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Unlike Firestore's own mapper, which also fills public fields, this one sets values only through
 * public setters, so a property exposed only as a public field receives nothing.
 */
internal object CustomClassMapper {

    fun <T> convertToCustomClass(data: JSONObject, clazz: Class<T>, documentId: String?): T {
        @Suppress("UNCHECKED_CAST")
        return toBean(data, clazz, documentId, clazz.simpleName) as T
    }

    private fun toBean(data: JSONObject, clazz: Class<*>, documentId: String?, path: String): Any {
        val bean = try {
            clazz.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${clazz.name} does not define a no-argument constructor.")
        }
        val setters = setters(clazz)
        for (key in data.keys()) {
            val setter = setters[key] ?: continue
            val value = convert(data.get(key), setter.genericParameterTypes[0], "$path.$key")
            if (value == null && setter.parameterTypes[0].isPrimitive) {
                throw RuntimeException("Could not deserialize object. Null can't be mapped to ${setter.parameterTypes[0]} (found in field '$path.$key')")
            }
            setter.invoke(bean, value)
        }
        if (documentId != null) setDocumentId(bean, clazz, documentId)
        return bean
    }

    private fun setDocumentId(bean: Any, clazz: Class<*>, documentId: String) {
        allFields(clazz).filter { it.isAnnotationPresent(DocumentId::class.java) }.forEach {
            it.isAccessible = true
            it.set(bean, documentId)
        }
    }

    private fun setters(clazz: Class<*>): Map<String, Method> {
        val result = HashMap<String, Method>()
        for (setter in clazz.methods) {
            if (!setter.name.startsWith("set") || setter.name.length == 3 || setter.parameterTypes.size != 1 ||
                Modifier.isStatic(setter.modifiers)) continue
            val suffix = setter.name.substring(3)
            val beanName = suffix.replaceFirstChar { it.lowercaseChar() }
            val getter = clazz.methods.firstOrNull {
                (it.name == "get$suffix" || it.name == "is$suffix") && it.parameterTypes.isEmpty()
            }
            val fields = allFields(clazz).filter { it.name == beanName || it.name == "is$suffix" }
            val excluded = setter.isAnnotationPresent(Exclude::class.java) ||
                getter?.isAnnotationPresent(Exclude::class.java) == true ||
                fields.any { it.isAnnotationPresent(Exclude::class.java) }
            if (excluded) continue
            val name = setter.getAnnotation(PropertyName::class.java)?.value
                ?: getter?.getAnnotation(PropertyName::class.java)?.value
                ?: fields.firstNotNullOfOrNull { it.getAnnotation(PropertyName::class.java)?.value }
                ?: beanName
            result[name] = setter
        }
        return result
    }

    private fun allFields(clazz: Class<*>): List<Field> =
        generateSequence(clazz) { it.superclass }.flatMap { it.declaredFields.asSequence() }.toList()

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawClass(type.rawType)
        is WildcardType -> rawClass(type.upperBounds[0])
        else -> Any::class.java
    }

    private fun typeArgument(type: Type, index: Int): Type =
        (type as? ParameterizedType)?.actualTypeArguments?.get(index)?.let {
            if (it is WildcardType) it.upperBounds[0] else it
        } ?: Any::class.java

    private fun convert(value: Any?, type: Type, path: String): Any? {
        if (value == null || value == JSONObject.NULL) return null
        val target = rawClass(if (type is WildcardType) type.upperBounds[0] else type)
        fun mismatch(): Nothing = throw RuntimeException(
            "Could not deserialize object. Failed to convert value of type ${value.javaClass.name} to ${target.simpleName} (found in field '$path')"
        )
        fun integral(): Long {
            val n = value as? Number ?: mismatch()
            if (n is Double || n is Float || n is java.math.BigDecimal) {
                if (n.toDouble() != Math.floor(n.toDouble())) mismatch()
            }
            return n.toLong()
        }
        return when (target) {
            String::class.java -> value as? String ?: mismatch()
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> value as? Boolean ?: mismatch()
            Integer.TYPE, Integer::class.java -> integral().also {
                if (it < Int.MIN_VALUE || it > Int.MAX_VALUE) mismatch()
            }.toInt()
            else -> when {
                List::class.java.isAssignableFrom(target) || target == Collection::class.java -> {
                    val array = value as? JSONArray ?: mismatch()
                    val elementType = typeArgument(type, 0)
                    ArrayList<Any?>(array.length()).apply {
                        for (i in 0 until array.length()) add(convert(array.get(i), elementType, "$path[$i]"))
                    }
                }
                // Long, Double, Float, enum and Map targets all fail here or in the bean branch
                // below, whereas Firestore converts numbers to these types, enums from their names
                // and objects into Map properties.
                target.isPrimitive || target.isArray || target.isInterface || target.isEnum -> mismatch()
                else -> toBean(value as? JSONObject ?: mismatch(), target, null, path)
            }
        }
    }
}
